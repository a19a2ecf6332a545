package app.location

import com.dordero.location.ImageFragment
import handlers.HandlerHolder
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ocr.TextResult
import sync.Disposer

/**
 * ref holds the accumulated text for kinds 0 and 1, a handler holder for kind 2, and a disposer
 * otherwise.
 */
class OcrResultHandler(private val kind: Int, private val ref: Any, private val owner: Any) : Lambda<Unit>(1), (Any?) -> Unit {
    // Kinds 0 and 1 handle a recognition result, the others a cancellation cause
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1 -> onSuccess(p1 as TextResult)
            else -> invoke(p1 as Throwable)
        }
    }

    fun invoke(e: Throwable) {
        when (kind) {
            // Kind 2 cancels the pending runnable when the work ends with an error.
            2 -> (ref as HandlerHolder).handler.removeCallbacks(owner as Runnable)
            else -> (ref as Disposer).release(owner)
        }
    }

    fun onSuccess(result: TextResult) {
        // Empty recognition leaves the sheet untouched.
        if (result.text.isNotEmpty()) {
            for (block in Collections.unmodifiableList(result.blocks)) {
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
                sheet.bottomSheetBehavior.I(3)
            } else {
                (owner as ImageFragment).sheetTextView.setText((ref as Ref.ObjectRef<*>).element as CharSequence?)
                owner.bottomSheetBehavior.I(3)
            }
        }
    }
}
