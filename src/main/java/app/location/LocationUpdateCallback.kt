/*
 * Counts fused location results, keeps the newest fix on the host, and acts once enough results
 * have arrived. With type 0 the host is a CameraActivity, and after two callbacks the activity's
 * own callback is unregistered. Any other type treats the host as a LocationService, which after
 * four callbacks stops updates and starts a LocationFetchTask on the IO dispatcher. The counter is
 * a shared Ref.IntRef, so its creator sees both the count and its reset to zero after each cycle.
 */
package app.location

import android.content.ContextWrapper
import android.util.Log
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.dordero.location.CameraActivity
import com.dordero.location.LocationService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * result count to make sure get some locations before proceeding
 * type 0: CameraActivity, remove location updates after 2 results
 * other types: LocationService, handle the location after 4 results
 */
class LocationUpdateCallback(
    private val resultCount: Ref.IntRef,
    private val context: ContextWrapper,
    private val type: Int
): LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        when (type) {
            0 -> {
                resultCount.element = resultCount.element.inc()
                // Each location in the batch overwrites lastLocation, so the last entry wins.
                for (location in result.locations) {
                    val activity = context as CameraActivity
                    activity.lastLocation = location
                }

                if (resultCount.element >= 2) {
                    try {
                        val activity = context as CameraActivity
                        // If permission was revoked, removeLocationUpdates throws
                        // SecurityException; that case is only logged, and the counter still
                        // resets.
                        activity.fusedLocationClient.removeLocationUpdates(activity.locationCallback)
                    } catch (e: SecurityException) {
                        Log.e(
                            "CameraActivity", "Lost location permissions. Couldn't remove updates. " +
                                    "$e"
                        )
                    }
                    resultCount.element = 0
                }
            }
            // all other types
            else -> {
                resultCount.element = resultCount.element.inc()

                for (location in result.locations) {
                    (context as LocationService).lastLocation = location
                }

                if (resultCount.element >= 4) {
                    val activity = context as LocationService
                    activity.stopLocationUpdates()
                    resultCount.element = 0

                    // With no stored fix the cycle ends here, with updates already stopped and the
                    // counter already zero.
                    val location = activity.lastLocation ?: return

                    val ts = activity.preferences.getLong("reward_time", 0)
                    // rewarded is true only while the stored reward_time lies in the future; a
                    // missing key reads as 0, which gives false.
                    val rewardCd = ((ts - System.currentTimeMillis()) > 0)
                    activity.rewarded = rewardCd

                    // A fresh scope with no parent job, so nothing here cancels the fetch if the
                    // service goes away.
                    val scope = CoroutineScope(Dispatchers.IO)
                    scope.launch {
                        LocationFetchTask(activity, location).run()
                    }
                }
            }
        }
    }
}
