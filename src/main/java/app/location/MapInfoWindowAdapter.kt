/*
 * Supplies info-window contents for map markers, reusing one inflated popup view and refilling its
 * title and snippet for each marker.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.dordero.location.R

class MapInfoWindowAdapter(private val inflater: LayoutInflater): GoogleMap.InfoWindowAdapter {

    private var infoView: View? = null

    /**
     * Returning null keeps the default window frame, so only the inner contents come from
     * getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View {
        // The popup is inflated once; later markers overwrite the text of that same view.
        if (infoView == null) {
            infoView = inflater.inflate(R.layout.popup, null)
        }
        infoView!!.findViewById<TextView>(R.id.title).text = marker.title
        infoView!!.findViewById<TextView>(R.id.snippet).text = marker.snippet
        return infoView!!
    }
}
