/*
 * Binds an already-inflated fragment_image_dialog view: bind casts the root to CoordinatorLayout
 * and looks up the image, two action buttons and a bottom sheet with its text and two buttons.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dordero.location.R

/** View binding of layout fragment_image_dialog. */
class FragmentImageDialogBinding private constructor(
    val root: CoordinatorLayout,
    val imageDialog: ImageView,
    val imageDeleteButton: Button,
    val imageScanButton: Button,
    val ttsSheet: Button,
    val copySheet: Button,
    val bottomSheet: LinearLayout,
    val sheetText: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentImageDialogBinding(
            view as CoordinatorLayout, view.findViewById(R.id.image_dialog), view.findViewById(R.id.image_delete_button),
            view.findViewById(R.id.image_scan_button), view.findViewById(R.id.tts_sheet), view.findViewById(R.id.copy_sheet),
            view.findViewById(R.id.bottom_sheet), view.findViewById(R.id.sheet_text),
        )
    }
}
