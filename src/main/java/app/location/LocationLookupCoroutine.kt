/*
 * Runs the Mapbox geocoding block on the IO dispatcher and returns its AddressFormatter, whose
 * normalizedAddress AddressLookupCoroutine reads afterwards.
 */
package app.location

import android.location.Location
import com.dordero.location.MapboxActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocationLookupCoroutine(mapboxActivity: MapboxActivity, location: Location) =
    withContext(Dispatchers.IO,
        MapboxGeocodeCoroutine(mapboxActivity, location, null) as suspend CoroutineScope.() -> AddressFormatter
    )
