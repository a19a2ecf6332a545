/*
 * Binds fragment_image: inflate inflates the layout and builds the binding from its root plus
 * eleven views found by id, covering the image, its action buttons and a bottom sheet with a text
 * and two buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dordero.location.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding of layout fragment_image. */
class FragmentImageBinding private constructor(
    val root: CoordinatorLayout,
    val imageView: ImageView,
    val imageLayout: ConstraintLayout,
    val imageShareButton: FloatingActionButton,
    val imageBackButton: Button,
    val imageDeleteButton: Button,
    val imageWidgetButton: Button,
    val imageScanButton: Button,
    val bottomSheet: LinearLayout,
    val sheetText: TextView,
    val ttsSheet: Button,
    val copySheet: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentImageBinding {
            // The cast requires a CoordinatorLayout. When attachToParent is true, inflate returns
            // the parent rather than the layout's root, so the cast then holds only if the parent
            // itself is a CoordinatorLayout.
            val view = inflater.inflate(R.layout.fragment_image, parent, attachToParent) as CoordinatorLayout
            // Arguments are positional and follow the constructor's order; swapping two ids of the
            // same view type would still compile but bind the wrong views.
            return FragmentImageBinding(
                view, view.findViewById(R.id.image_view), view.findViewById(R.id.image_layout),
                view.findViewById(R.id.image_share_button), view.findViewById(R.id.image_back_button),
                view.findViewById(R.id.image_delete_button), view.findViewById(R.id.image_widget_button),
                view.findViewById(R.id.image_scan_button), view.findViewById(R.id.bottom_sheet),
                view.findViewById(R.id.sheet_text), view.findViewById(R.id.tts_sheet), view.findViewById(R.id.copy_sheet),
            )
        }
    }
}
