package app.location

import android.location.Location
import com.dordero.location.MapboxActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine for retrying geocoding with location data.
 * Delegates to MapboxActivity.geocode and retries up to four times, 800 ms apart,
 * while the status is non-zero.
 */
class LocationRetryCoroutine(
    @JvmField val activity: MapboxActivity
, @JvmField val location: Location) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any {
        var lookupResult = activity.geocode(location)
        var retryCount = 0
        // This makes at most five geocode calls: the first plus four retries. That adds up to 3.2
        // s of waiting in total.
        while (lookupResult.status != 0 && retryCount < 4) {
            delay(800L)
            retryCount++
            lookupResult = activity.geocode(location)
        }
        // The result is wrapped as a success even when the last status is still non-zero.
        return SuccessResult(lookupResult)
    }
}
