package app.location

import com.dordero.location.TimelineActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that passes the timeline layout to TimelineActivity.hideKeyboardAfterDelay
 */
class TimelineLayoutCoroutine(@JvmField val activity: TimelineActivity, ) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; only the activity's timeline layout is passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.hideKeyboardAfterDelay(activity.timelineLayout)
    }
}
