package app.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.dordero.location.MapboxActivity
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.locationcomponent.location
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Coroutine for location tracking.
 * Waits for a known location, looks it up through [LocationRetryCoroutine] and shows the result on the map.
 */
class LocationTrackingCoroutine(
    @JvmField val activity: MapboxActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * The loop ends only when lastLocation differs from ZERO_LOCATION, fine location is granted
     * and paused is false. Otherwise it keeps rechecking every 400 ms.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Poll every 400 ms until a location is known, fine location is granted and the screen is resumed
        while (activity.lastLocation == MapboxActivity.ZERO_LOCATION
            || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            || activity.paused) {
            delay(400L)
        }

        // Detach the indicator position listener before the lookup
        val mapView = activity.mapView
        // This throws if mapView is null by the time the loop ends.
        mapView!!.location.removeOnIndicatorPositionChangedListener(activity.indicatorPositionListener)

        // Geocode the last known location
        val location = activity.lastLocation
        // This suspends until the retry loop finishes on the IO dispatcher.
        val result = withContext(Dispatchers.IO, LocationRetryCoroutine(activity, location))

        if (result is SuccessResult) {
            // Any result that is not a SuccessResult is dropped without a marker or camera move.
            val address = (result.data as AddressFormatter).normalizedAddress
            // lastLocation is read again after the lookup, so the marker and camera may use a
            // newer location than the one geocoded.
            val point = Point.fromLngLat(activity.lastLocation.longitude, activity.lastLocation.latitude)
            activity.addMarker(address, point, 0)
            val point1 = Point.fromLngLat(activity.lastLocation.longitude, activity.lastLocation.latitude)
            activity.moveCameraTo(point1)
        }
    }
}
