/*
 * Appends each recognized ML Kit line to the shared ref string with a trailing space. It then puts
 * the accumulated text into the owner's bottom sheet and expands the sheet.
 */
package app.location

import com.dordero.location.ImageFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.mlkit.vision.text.Text
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * ref holds the accumulated text; kind 0 writes to the photo dialog, kind 1 to the photo viewer.
 */
class OcrResultHandler(private val kind: Int, private val ref: Ref.ObjectRef<String>, private val owner: Any) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(result: Any?) {
        onSuccess(result as Text)
    }

    fun onSuccess(result: Text) {
        // When recognition returns empty text, both ref and the sheet stay untouched.
        if (result.text.isNotEmpty()) {
            for (block in result.textBlocks) {
                for (line in block.lines) {
                    val builder = StringBuilder()
                    // Each line is added to the previous contents, so repeated calls keep growing
                    // the text. For example, ref "" with lines "A" and "B" becomes "A B ".
                    val prevText = ref.element
                    builder.append(prevText)
                    // A null line text contributes only the space.
                    builder.append(line.text ?: "")
                    builder.append(' ')
                    ref.element = builder.toString()
                }
            }
            // Kind 0 means the dialog. Any other kind is treated as ImageFragment.
            if (kind == 0) {
                val sheet = owner as ImageDialogFragment
                sheet.sheetTextView.setText(ref.element)
                sheet.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            } else {
                (owner as ImageFragment).sheetTextView.setText(ref.element)
                // Here the behavior is nullable, so the sheet is not expanded when it is missing.
                owner.bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
