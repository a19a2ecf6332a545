/*
 * Runs the retrying address lookup on the IO dispatcher. Back on the caller's context, it shows
 * the address and stores it, but only if the activity is still active.
 */
package app.location

import android.location.Location
import com.dordero.location.MapsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapLocationCoroutine(private val activity: MapsActivity, private val location: Location) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) { MapRetryCoroutine(activity, location).run() }
        if (result is SuccessResult && activity.isActive) {
            activity.showAddressResult(location, result.data as AddressFormatter, 0)
            activity.updateAddress((result.data as AddressFormatter).normalizedAddress)
        }
    }
}
