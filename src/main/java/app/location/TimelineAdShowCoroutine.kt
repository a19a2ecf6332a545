/*
 * Runs a ShowDialogLambda for the activity each time its lifecycle reaches RESUMED, cancels it
 * when the lifecycle drops below that state, and suspends until the activity is destroyed.
 */
package app.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.dordero.location.TimelineActivity

class TimelineAdShowCoroutine(private val activity: TimelineActivity) {
    suspend fun showWhileResumed() {
        @Suppress("UNCHECKED_CAST")
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, ShowDialogLambda(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
