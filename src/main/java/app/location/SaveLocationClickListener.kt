package app.location

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.dordero.location.TimelineActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import location.data.LocationEntity

/**
 * Saves the typed text as a new location entry when the save button is tapped. It then confirms
 * with a snackbar, hides the keyboard and closes the bottom sheet dialog.
 */
class SaveLocationClickListener(
    private val editText: TextInputEditText,
    private val activity: TimelineActivity,
    private val colorHolder: Ref.IntRef,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The id comes from the text's hashCode, so equal texts give equal ids. When no
        // lastLocation is known, the entry is stored at 0.0, 0.0.
        editText.text.toString().let { text ->
            LocationEntity(
                text.hashCode().toString(),
                System.currentTimeMillis(),
                text,
                activity.lastLocation?.latitude ?: 0.0,
                activity.lastLocation?.longitude ?: 0.0,
                colorHolder.element
            ).also { entity ->
                activity.locationViewModel.saveLocation(entity)
                activity.showSnackbar(text)
                activity.hideKeyboard(editText)
                dialog.dismiss()
            }
        }
    }
}
