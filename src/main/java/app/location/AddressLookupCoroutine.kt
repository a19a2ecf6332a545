/*
 * Reverse-geocodes a location and puts a titled marker on the map at the given point. The lookup
 * runs as an async child of scope and is awaited at once, so the caller suspends until it ends.
 * The marker gets 5 as its third argument.
 */
package app.location

import android.location.Location
import com.dordero.location.MapboxActivity
import com.mapbox.geojson.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Falls back to the formatted coordinates when no address was found
suspend fun AddressLookupCoroutine(
    scope: CoroutineScope,
    point: Point,
    mapboxActivity: MapboxActivity,
    location: Location
) {
    scope.async {
        LocationLookupCoroutine(mapboxActivity, location)
    }.await().run {
        // Only an exactly empty string triggers the fallback; an address made of whitespace is
        // used as it is.
        normalizedAddress.let { result ->
            (if (result == "") "${point.latitude().toCoordinateString()}, ${point.longitude().toCoordinateString()}" else result).also { address ->
                mapboxActivity.addMarker(
                    address,
                    point,
                    5
                )
            }
        }
    }
}
