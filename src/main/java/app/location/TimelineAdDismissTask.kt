package app.location

import com.dordero.location.TimelineActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Closes the ad dialog on screen, if any (DialogDismissCoroutine). */
class TimelineAdDismissTask(private val activity: TimelineActivity) {
    /**
     * coroutineScope waits for any children the block launches before run returns.
     */
    suspend fun run() = coroutineScope {
        @Suppress("UNCHECKED_CAST")
        (DialogDismissCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
