/*
 * Lets a coroutine launch run TimelineActivity.showKeyboardAfterDelay on the given edit text; the
 * scope argument is unused, so the call runs in whatever context the launch supplies.
 */
package app.location

import com.google.android.material.textfield.TextInputEditText
import com.dordero.location.TimelineActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that passes the edit text to TimelineActivity.showKeyboardAfterDelay
 */
class EditTextCoroutine(
    @JvmField val activity: TimelineActivity,
    @JvmField val editText: TextInputEditText
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showKeyboardAfterDelay(editText)
    }
}
