package app.location

import android.location.Location
import com.dordero.location.MapsActivity

// Looks up the address for the location on a background dispatcher, then passes both to the activity.
suspend fun MapsLocationCoroutine(activity: MapsActivity, location: Location) {
    var ctxt = h7.n0_2.b
    var block2 = MapLocationCoroutine2(activity, location, null)
    // Only a SuccessResult leads to showLocation; any other result shows nothing.
    var loc2 = com.google.common.collect.y.R0(ctxt, block2) as? SuccessResult
    if (loc2 is SuccessResult) {
        var addr: AddressFormatter? = loc2.data as AddressFormatter?
        MapsActivity.showLocation(activity, location, addr, 1)
    }
}
