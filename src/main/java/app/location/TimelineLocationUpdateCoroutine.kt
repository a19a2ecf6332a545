/*
 * Runs the retried address lookup on the IO dispatcher. It then returns to the caller's context to
 * fill the activity's address field and close the loading dialog.
 */
package app.location

import android.location.Location
import com.dordero.location.TimelineActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the fix's address (or its coordinates when the lookups fail) and closes the loading dialog. */
class TimelineLocationUpdateCoroutine(
    private val activity: TimelineActivity,
    private val location: Location
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) { RetryLocationCoroutine(activity, location) }
        val address = result.data as AddressFormatter
        // Any status other than 0 counts as a failed lookup, and the field then shows latitude and
        // longitude on two lines.
        activity.addressField.text = if (address.status == 0) address.normalizedAddress
            else "${location.latitude}${System.lineSeparator()}${location.longitude}"
        activity.loadingDialog?.dismissAllowingStateLoss()
        // Cleared after dismissing so later code can tell that no loading dialog is open.
        activity.loadingDialog = null
    }
}
