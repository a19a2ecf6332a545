/*
 * Reacts to the popup menu of one timeline row's LocationEntity. Copy puts the address and a map
 * link on the clipboard and echoes them in a Snackbar. Speech queues a SpeechWorker with the
 * address. Map and ride hand the entity back to the owning TimelineAdapter. Snackbars are anchored
 * to the adapter's anchor view. Every item, matched or not, returns true, marking the click as
 * handled.
 */
package app.location

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import com.google.android.material.snackbar.Snackbar
import com.dordero.location.R
import com.dordero.location.SpeechWorker
import location.data.LocationEntity

class MenuItemClickListener(
    private val owner: TimelineAdapter,
    private val item: LocationEntity
 ) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        val anchor = owner.anchor
        val view = owner.view
        val addressLine = item.address
        when (id) {
            R.id.item_copy -> {
                var address = ""
                val context = view.context
                // The map_waze preference defaults to false, so a Google Maps link is built unless
                // Waze was turned on in settings.
                val wazeMap = PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("map_waze", false)
                val longitude = item.longitude

                val latitude = item.latitude
                val url = if (wazeMap) {
                    "https://waze.com/ul?ll=${latitude.toCoordinateString()},${longitude.toCoordinateString()}"
                } else {
                    "https://maps.google.com/?q=@${latitude.toCoordinateString()},${longitude.toCoordinateString()}"
                }
                // address starts empty, so this += acts as an assignment: with an address line the
                // result is that line, a line separator and the URL; without one it is the URL
                // alone.
                address += if (addressLine != "") {
                    addressLine + System.lineSeparator() + url
                } else {
                    url
                }
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("address", address)
                clipboard.setPrimaryClip(clip)
                val message = Snackbar.make(view, address,  Snackbar.LENGTH_SHORT)
                message.setAnchorView(anchor)
                message.show()
            }
            R.id.item_speech -> {
                // Text to speech runs in a worker.
                val data = Data.Builder().putString("address", addressLine).build()
                val workRequest = OneTimeWorkRequestBuilder<SpeechWorker>()
                    .setInputData(data)
                    .build()
                // The request runs later through WorkManager, so the Snackbar below appears before
                // any speech starts.
                owner.workManager.enqueue(workRequest)
                val text = owner.context.getString(R.string.text_to_speech)
                val message = Snackbar.make(view, text,  Snackbar.LENGTH_SHORT)
                message.setAnchorView(anchor)
                message.show()
            }
            R.id.item_map -> {
                owner.onLocationSelected(item)
            }
            R.id.item_ride -> {
                owner.onRideSelected(item)
            }
        }
        return true
    }
}
