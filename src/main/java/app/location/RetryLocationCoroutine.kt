package app.location

import android.location.Location
import com.dordero.location.TimelineActivity
import kotlinx.coroutines.delay

// Repeats the lookup up to four more times while it reports a failure
suspend fun RetryLocationCoroutine(activity: TimelineActivity, location: Location): SuccessResult {
    // A nonzero status counts as failure; at most five lookups are made, 800 ms apart, about 3.2 s
    // of waiting in all.
    var currentResult = TimelineActivity.reverseGeocode(activity, location)
    var retryCount = 0
    while (currentResult.status != 0 && retryCount < 4) {
        delay(800)
        currentResult = TimelineActivity.reverseGeocode(activity, location)
        retryCount++
    }
    // The last result is returned even if it still failed.
    return SuccessResult(currentResult)
}
