/*
 * Starts TimelineAdDismissTask each time the activity reaches RESUMED and cancels it when the
 * activity drops below that state.
 */
package app.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dordero.location.TimelineActivity

class TimelineLifecycleCoroutine(private val activity: TimelineActivity) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            TimelineAdDismissTask(activity).run()
        }
    }
}
