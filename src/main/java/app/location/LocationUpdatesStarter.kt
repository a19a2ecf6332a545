package app.location

import android.os.Looper
import android.util.Log
import com.google.android.gms.location.LocationSettingsResponse
import com.dordero.location.MapsActivity
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda: [kind] 0 starts the Maps screen's location updates on [target].
 */
class LocationUpdatesStarter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Any kind other than 0 does nothing and returns Unit.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Starts location updates on the main looper once the settings check has passed.
            value as LocationSettingsResponse
            // If location permission has been revoked, updates are not started; the
            // SecurityException is only logged.
            try {
                // A target that is not a MapsActivity throws ClassCastException, which this catch
                // does not handle.
                with(target as MapsActivity) {
                    // Callbacks are delivered on the main looper, so they may touch views
                    // directly.
                    locationProviderClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper(),
                    )
                }
            } catch (e: SecurityException) {
                Log.e("MapsActivity", "Lost location permissions. Couldn't start updates. $e")
            }
            Unit
        }
        else -> Unit
    }
}
