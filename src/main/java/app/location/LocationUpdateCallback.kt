package app.location

import android.content.ContextWrapper
import android.util.Log
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.dordero.location.CameraActivity
import com.dordero.location.LocationService
import h7.n0_2
import kotlin.jvm.internal.v_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * result count to make sure get some locations before proceeding
 * type 0: CameraActivity, remove location updates after 2 results
 * other types: LocationService, handle the location after 4 results
 */
class LocationUpdateCallback(
    private val resultCount: v_2,
    private val context: ContextWrapper,
    private val type: Int
): LocationCallback() {

    /**
     * Counts callbacks in the shared counter; every location in a batch overwrites the previous
     * one, so the last one wins.
     */
    override fun onLocationResult(result: LocationResult) {
        when (type) {
            0 -> {
                resultCount.b = resultCount.b.inc()
                for (location in result.locations) {
                    val activity = context as CameraActivity
                    activity.currentLocation = location
                }

                // After two results the camera stops listening and resets the counter. A
                // permission loss is only logged.
                if (resultCount.b >= 2) {
                    try {
                        val activity = context as CameraActivity
                        activity.fusedLocationClient.removeLocationUpdates(activity.locationCallback)
                    } catch (e: SecurityException) {
                        Log.e(
                            "CameraActivity", "Lost location permissions. Couldn't remove updates. " +
                                    "$e"
                        )
                    }
                    resultCount.b = 0
                }
            }
            // all other types
            else -> {
                resultCount.b = resultCount.b.inc()

                for (location in result.locations) {
                    (context as LocationService).currentLocation = location
                }

                // The service waits for four results before stopping updates and resetting the
                // counter. It then runs the fetch only when a location was actually received.
                if (resultCount.b >= 4) {
                    val activity = context as LocationService
                    activity.stopLocationUpdates()
                    resultCount.b = 0

                    val location = activity.currentLocation ?: return

                    val ts = activity.sharePref.getLong("reward_time", 0)
                    // A reward is active while its stored end time is still in the future; a
                    // missing key reads as 0, meaning inactive.
                    val rewardCd = ((ts - System.currentTimeMillis()) > 0)
                    activity.isRewardActive = rewardCd

                    // A new scope is created per completed round, so the launched fetch is not
                    // tied to any lifecycle.
                    val scope = CoroutineScope(n0_2.b)
                    scope.launch {
                        LocationFetchTask(activity, location)
                    }
                }
            }
        }
    }
}
