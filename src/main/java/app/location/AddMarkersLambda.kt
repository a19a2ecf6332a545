/*
 * Puts one marker on the activity's Google map for each stored location. The icon comes from the
 * entry's color code. The title is the distance from the activity's last known location, and the
 * snippet is the address or the raw coordinates. Each pass overwrites the shared bitmapRef, so
 * after a call it holds the icon of the last marker added.
 */
package app.location

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.dordero.location.MapsActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import location.data.LocationEntity

class AddMarkersLambda(private val bitmapRef: Ref.ObjectRef<Bitmap?>, private val iconBlue: Bitmap?, private val iconOrange: Bitmap?, private val iconGreen: Bitmap?, private val iconPurple: Bitmap?, private val iconWhite: Bitmap?, private val activity: MapsActivity) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val locations = value as List<LocationEntity>?
        if (locations.isNullOrEmpty()) return
        for (item in locations) {
            // Codes 1 to 4 pick blue, orange, green and purple. Any other code, such as 0 or 7,
            // gets white.
            when (item.color) {
                1 -> bitmapRef.element = iconBlue!!
                2 -> bitmapRef.element = iconOrange!!
                3 -> bitmapRef.element = iconGreen!!
                4 -> bitmapRef.element = iconPurple!!
                else -> bitmapRef.element = iconWhite!!
            }
            val position = LatLng(item.latitude, item.longitude)
            // With no last location, the title is an empty string.
            val text = if (activity.lastLocation != null) distanceText(activity.lastLocation!!, position) else ""
            // An empty address falls back to "lat, lng". For example, 48.1 and 11.5 give "48.1,
            // 11.5".
            val snippet = if (item.address != "") item.address else ((item.latitude).toString() + ", " + (item.longitude).toString())
            val marker = activity.mapGoogle.addMarker(MarkerOptions().position(position).title(text).snippet(snippet).icon(BitmapDescriptorFactory.fromBitmap(bitmapRef.element as Bitmap)))
            // addMarker can return null, so only a marker that was actually added gets the "red"
            // tag.
            if (marker != null) marker.tag = "red"
        }
    }
}
