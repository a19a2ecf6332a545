package app.location

import android.location.Location
import com.dordero.location.MapsActivity
import kotlinx.coroutines.delay

class MapRetryCoroutine(private val activity: MapsActivity, private val location: Location) {
    suspend fun run(): SuccessResult {
        var state = activity.lookupAddress(location)
        var retry = 0
        // Repeat the lookup up to four more times while it reports an error
        while (state.status != 0 && retry < 4) {
            delay(800L)
            state = activity.lookupAddress(location)
            retry++
        }
        // After the retries run out, the last state is wrapped even if it still reports an error.
        return SuccessResult(state)
    }
}
