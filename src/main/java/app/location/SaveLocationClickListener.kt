package app.location

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.dordero.location.TimelineActivity
import dialog.AlertDialogBuilder
import kotlin.jvm.internal.Ref
import location.data.LocationEntity

class SaveLocationClickListener(
    private val editText: TextInputEditText,
    private val activity: TimelineActivity,
    private val colorHolder: Ref.IntRef,
    private val dialog: AlertDialogBuilder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The id is the text's hash, so saving the same text again gives the same id.
        editText.text.toString().let { text ->
            LocationEntity(
                id = text.hashCode().toString(),
                timestamp = System.currentTimeMillis(),
                address = text,
                latitude = activity.lastLocation?.latitude ?: 0.0,
                longitude = activity.lastLocation?.longitude ?: 0.0,
                color = colorHolder.element
            ).also { entity ->
                activity.locationViewModel.saveLocation(entity)
                // Runs after the save call, then the dialog closes last.
                activity.showSnackbar(text)
                activity.hideKeyboard(editText)
                dialog.dismiss()
            }
        }
    }
}
