/*
 * Serves as one callback type with two jobs picked by kind. Kind 0 takes a list of stored
 * LocationEntity items and draws a marker for each one. Any other kind receives a
 * LocationSettingsResponse and starts location updates that are delivered on the main looper.
 */
package app.location

import android.os.Looper
import android.util.Log
import com.google.android.gms.location.LocationSettingsResponse
import com.dordero.location.MapboxActivity
import com.mapbox.geojson.Point
import location.data.LocationEntity

class LocationResultHandler(private val activity: MapboxActivity, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(any: Any?) {

        when (kind) {
            // An entity with no color gets marker color 0. The list cast is unchecked, so a wrong
            // element type only fails when an element is read.
            0 -> (any as List<LocationEntity>).forEach {

                Point.fromLngLat(
                    it.longitude, it.latitude
                ).also { p ->

                    (it.address).let { str ->

                        it.color.also {
                            if (it == null) {

                                activity.addMarker(str, p, 0)
                            } else {

                                activity.addMarker(str, p, it)
                            }
                        }
                    }
                }
            }
            else -> (any as LocationSettingsResponse).run {

                // If location permission was revoked after the settings check,
                // requestLocationUpdates throws SecurityException; it is logged and updates simply
                // do not start.
                try {

                    activity.apply {

                        locationProviderClient.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            Looper.getMainLooper()
                        )
                    }
                } catch (securityException: SecurityException) {

                    Log.e(
                        "MapboxActivity",
                        "Lost location permissions. Couldn't start updates. $securityException"
                    )
                }
            }
        }
    }
}
