/*
 * Handles the buttons of the single-photo screen; each listener is fixed to one file and one
 * action. Sharing reuses shareImage. Deleting removes the file and then navigates to the gallery.
 * The widget action stores the file name under photo_widget, then asks the activity to refresh the
 * widgets. Any kind above 2 opens the bottom sheet and runs on-device text recognition on the
 * photo, handing a success to OcrResultHandler kind 1.
 */
package app

import actions.shareImage
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.location.NavigateLambda
import app.location.OcrResultHandler
import app.location.SuccessDispatcher
import com.dordero.location.CameraActivity
import com.dordero.location.ImageFragment
import com.dordero.location.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.jvm.internal.Ref

/** The photo viewer's buttons: 0 share, 1 delete, 2 make it the widget photo, 3 scan for text. */
class ImageFileListener(private val fragment: ImageFragment, private val file: File, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> shareImage(fragment.requireContext(), file)
            1 -> {
                file.delete()
                val directions = ActionOnlyNavDirections(R.id.action_imageFragment_to_galleryFragment)
                // launchWhenStarted holds the navigation until the fragment is at least started,
                // so a click that arrives while it is stopped navigates once it returns.
                fragment.lifecycleScope.launchWhenStarted(NavigateLambda(fragment, directions, null) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                // commit, so the widget update sent next reads the new name.
                fragment.appPreferences!!.edit().putString("photo_widget", file.name).commit()
                (fragment.requireActivity() as CameraActivity).sendWidgetUpdate()
            }
            else -> {
                val sheet = fragment.bottomSheetBehavior!!
                // Only a hidden sheet is raised to half height; a sheet that is already showing
                // keeps its state.
                if (sheet.state == BottomSheetBehavior.STATE_HIDDEN) {
                    sheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                // Closing happens in a complete listener, which runs after both success and
                // failure, so each scan releases its own recognizer.
                textRecognizer.process(InputImage.fromFilePath(fragment.requireContext(), Uri.fromFile(file)))
                    .addOnSuccessListener(SuccessDispatcher(1, OcrResultHandler(1, Ref.ObjectRef<String>().apply { element = "" }, fragment)))
                    .addOnCompleteListener { textRecognizer.close() }
            }
        }
    }
}
