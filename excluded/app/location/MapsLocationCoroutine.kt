package app.location

import android.location.Location
import com.dordero.location.MapsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Looks up the address for the location on a background dispatcher, then passes both to the activity.
suspend fun MapsLocationCoroutine(activity: MapsActivity, location: Location) {
    var context = Dispatchers.IO
    var block = MapsDescribeLocationCoroutine(activity, location, null)
    // Only a SuccessResult leads to showLocation; any other result shows nothing.
    var result = withContext(context, block) as? SuccessResult
    if (result is SuccessResult) {
        var addr: AddressFormatter? = result.data as AddressFormatter?
        MapsActivity.showLocation(activity, location, addr, 1)
    }
}
