package app.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dordero.location.TimelineActivity

class TimelineCollectorCoroutine(private val activity: TimelineActivity) {
    /**
     * Suspends until the activity's lifecycle is destroyed, restarting the block each time it
     * reaches RESUMED and cancelling it when it drops below.
     */
    suspend fun collectWhileResumed() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { ShowDialogLambda(activity) }
    }
}
