/*
 * Handles a tap on one colour option in a timeline item. It writes the option's index into a
 * shared Ref holder, so any code holding the same Ref sees the new choice. It then repaints all
 * five buttons so that only the chosen one shows white and the others show their 200 shade. The
 * white button is painted white in every branch, so choosing 0 leaves every coloured button in its
 * own shade. Each listener is bound to one position fixed at construction, not to the view that
 * was clicked.
 */
package app.location

import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.dordero.location.R
import kotlin.jvm.internal.Ref

/**
 * On click, stores the chosen colour index and turns that colour's button white
 */
class ColorPickerClickListener(
    @JvmField val selectedColor: Ref.ObjectRef<Int>,
    @JvmField val bgWhite: Button,
    @JvmField val holder: TimelineViewHolder,
    @JvmField val bgBlue: Button,
    @JvmField val bgOrange: Button,
    @JvmField val bgGreen: Button,
    @JvmField val bgPurple: Button,
    @JvmField val position: Int,
) : View.OnClickListener {

    /**
     * p0 is ignored because the branch comes only from position. Colours are resolved through the
     * holder's context on each click.
     */
    override fun onClick(p0: View?) {
        val context = holder.context
        // Any position other than 0 to 3 falls to the else branch, so position 7 or -1 stores 4
        // and whitens the purple button.
        when (position) {
            0 -> {
                selectedColor.element = 0
                // All five buttons are repainted, not just the new choice, so a button whitened by
                // an earlier click gets its own shade back.
                bgWhite.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                bgBlue.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_200))
                bgOrange.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_200))
                bgGreen.setBackgroundColor(ContextCompat.getColor(context, R.color.green_200))
                bgPurple.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_200))
            }
            1 -> {
                selectedColor.element = 1
                bgWhite.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                bgBlue.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                bgOrange.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_200))
                bgGreen.setBackgroundColor(ContextCompat.getColor(context, R.color.green_200))
                bgPurple.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_200))
            }
            2 -> {
                selectedColor.element = 2
                bgWhite.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                bgBlue.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_200))
                bgOrange.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                bgGreen.setBackgroundColor(ContextCompat.getColor(context, R.color.green_200))
                bgPurple.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_200))
            }
            3 -> {
                selectedColor.element = 3
                bgWhite.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                bgBlue.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_200))
                bgOrange.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_200))
                bgGreen.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                bgPurple.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_200))
            }
            else -> {
                selectedColor.element = 4
                bgWhite.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                bgBlue.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_200))
                bgOrange.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_200))
                bgGreen.setBackgroundColor(ContextCompat.getColor(context, R.color.green_200))
                bgPurple.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }
}
