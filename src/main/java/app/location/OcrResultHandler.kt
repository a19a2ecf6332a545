package app.location

import com.dordero.location.ImageFragment
import com.google.mlkit.vision.text.Text
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * ref holds the accumulated text; kind 0 writes to the photo dialog, kind 1 to the photo viewer.
 */
class OcrResultHandler(private val kind: Int, private val ref: Any, private val owner: Any) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onSuccess(p1 as Text)
    }

    fun onSuccess(result: Text) {
        // Empty recognition leaves the sheet untouched.
        if (result.text.isNotEmpty()) {
            for (block in Collections.unmodifiableList(result.textBlocks)) {
                for (line in synchronized(block) { block.lines }) {
                    val builder = StringBuilder()
                    val prevText = (ref as Ref.ObjectRef<Any?>).element as String?
                    builder.append(prevText)
                    builder.append(line.text ?: "")
                    // Every line ends with a space, so the result keeps a trailing space.
                    builder.append(' ')
                    ref.element = builder.toString()
                }
            }
            // Kind 0 writes to the dialog sheet and kind 1 to the fragment, and each expands its
            // bottom sheet.
            if (kind == 0) {
                val sheet = owner as ImageDialogFragment
                sheet.sheetTextView.setText((ref as Ref.ObjectRef<*>).element as CharSequence?)
                sheet.bottomSheetBehavior.setState(3)
            } else {
                (owner as ImageFragment).sheetTextView.setText((ref as Ref.ObjectRef<*>).element as CharSequence?)
                owner.bottomSheetBehavior?.setState(3)
            }
        }
    }
}
