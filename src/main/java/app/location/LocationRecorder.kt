/*
 * Saves the activity's last fix as a timeline entry without opening the edit sheet. The address
 * lookup runs on the IO dispatcher, and the snackbar shows the address or, failing that, the
 * coordinates.
 */
package app.location

import com.dordero.location.TimelineActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.data.LocationEntity

/** Quick record: saves the current fix with its address (empty when the lookup fails), no sheet. */
suspend fun LocationRecorder(activity: TimelineActivity) {
    // Without a fix, nothing is saved and no snackbar appears.
    val location = activity.lastLocation ?: return
    @Suppress("UNCHECKED_CAST")
    val address = withContext(Dispatchers.IO, TimelineLocationCoroutine(activity, location, null)
        as suspend CoroutineScope.() -> AddressFormatter)
    val text = if (address.status == 0) address.normalizedAddress else ""
    // The id is the hash of the address text, so places saved under the same text get the same id.
    activity.locationViewModel.saveLocation(LocationEntity(text.hashCode().toString(),
        System.currentTimeMillis(), text, location.latitude, location.longitude, 0))
    activity.showSnackbar(text.ifEmpty { "${location.latitude}${System.lineSeparator()}${location.longitude}" })
}
