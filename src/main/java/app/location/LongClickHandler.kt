/*
 * Handles long presses for two kinds of rows, chosen by kind: 0 passes a File to a GalleryAdapter,
 * and any other value opens a bottom-sheet editor for a timeline LocationEntity. The editor fills
 * its text field from the entity and highlights the stored color. A single Ref.ObjectRef color
 * cell is shared by five ColorPickerClickListener instances and the OK button's EditSaveListener,
 * so OK saves whichever color was picked last. Cancel paths go through ActionClickListener and
 * DialogCancelListener, and RowEditTextCoroutine is started on the main dispatcher once the sheet
 * is shown. Both branches return false, so the long press is reported as not consumed.
 */
package app.location

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.dordero.location.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.data.LocationEntity

class LongClickHandler(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // first and second are untyped, so their real types are set by kind; a mismatched pair
        // fails with ClassCastException at the casts below.
        when (kind) {
            0 -> {
                val gallery = first as GalleryAdapter
                val file = second as File
                gallery.onItemLongClick(file)
                return false
            }

            else -> {
                // Timeline edit dialog.
                val holder = first as TimelineViewHolder
                val locationEntity = second as LocationEntity
                // With an empty address the text becomes latitude and longitude on two lines; for
                // example, latitude 51.5 and longitude -0.12 give "51.5", a line separator, then
                // "-0.12".
                val defaultText = locationEntity.address.ifEmpty {
                    "${locationEntity.latitude}${System.lineSeparator()}${locationEntity.longitude}"
                }
                val context = holder.context
                val builder = BottomSheetDialog(context)

                val view = LayoutInflater.from(context)
                    .inflate(R.layout.edit_text_layout, null)

                val input = view.findViewById<TextInputEditText>(R.id.textInput)
                val okButton = view.findViewById<Button>(R.id.okButton)
                val cancelButton = view.findViewById<Button>(R.id.cancelButton)
                // A mutable box rather than a local var, so the listener objects created below all
                // read and write the same color value after this method has returned.
                val color = Ref.ObjectRef<Int>()
                color.element = locationEntity.color
                val colorWhiteButton = view.findViewById<Button>(R.id.whiteButton)
                val colorBlueButton = view.findViewById<Button>(R.id.blueButton)
                val colorOrangeButton = view.findViewById<Button>(R.id.orangeButton)
                val colorGreenButton = view.findViewById<Button>(R.id.greenButton)
                val colorPurpleButton = view.findViewById<Button>(R.id.purpleButton)

                // Highlight the saved color button.
                when (color.element) {
                    // Each case paints the stored color's button white and leaves the others in
                    // their own 200 tints, while the white button is white in every case. A value
                    // of 0, or one outside 1..4, matches no case and keeps the layout's
                    // backgrounds.
                    1 -> {
                        colorWhiteButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        colorBlueButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        colorOrangeButton.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_200))
                        colorGreenButton.setBackgroundColor(ContextCompat.getColor(context, R.color.green_200))
                        colorPurpleButton.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_200))
                    }
                    2 -> {
                        colorWhiteButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        colorBlueButton.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_200))
                        colorOrangeButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        colorGreenButton.setBackgroundColor(ContextCompat.getColor(context, R.color.green_200))
                        colorPurpleButton.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_200))
                    }
                    3 -> {
                        colorWhiteButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        colorBlueButton.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_200))
                        colorOrangeButton.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_200))
                        colorGreenButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        colorPurpleButton.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_200))
                    }
                    4 -> {
                        colorWhiteButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                        colorBlueButton.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_200))
                        colorOrangeButton.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_200))
                        colorGreenButton.setBackgroundColor(ContextCompat.getColor(context, R.color.green_200))
                        colorPurpleButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    }
                }

                // The last argument is the color code each button stands for (0 white, 1 blue, 2
                // orange, 3 green, 4 purple), matching the values tested in the when above.
                colorWhiteButton.setOnClickListener(
                    ColorPickerClickListener(
                        color, colorWhiteButton,
                        holder, colorBlueButton,
                        colorOrangeButton, colorGreenButton,
                        colorPurpleButton, 0
                    ))
                colorBlueButton.setOnClickListener(
                    ColorPickerClickListener(
                        color, colorWhiteButton,
                        holder, colorBlueButton,
                        colorOrangeButton, colorGreenButton,
                        colorPurpleButton, 1
                    ))
                colorOrangeButton.setOnClickListener(
                    ColorPickerClickListener(
                        color, colorWhiteButton,
                        holder, colorBlueButton,
                        colorOrangeButton, colorGreenButton,
                        colorPurpleButton, 2
                    ))
                colorGreenButton.setOnClickListener(
                    ColorPickerClickListener(
                        color, colorWhiteButton,
                        holder, colorBlueButton,
                        colorOrangeButton, colorGreenButton,
                        colorPurpleButton, 3
                    ))
                colorPurpleButton.setOnClickListener(
                    ColorPickerClickListener(
                        color, colorWhiteButton,
                        holder, colorBlueButton,
                        colorOrangeButton, colorGreenButton,
                        colorPurpleButton, 4
                    ))

                val adapter = holder.adapter
                // Text is set before focus is requested, so the field opens already filled with
                // the address or coordinates.
                input.setText(defaultText)
                input.requestFocus()
                builder.setContentView(view)

                // Button listener for the OK button.
                okButton.setOnClickListener(EditSaveListener(input, locationEntity, color, adapter, builder))

                // Button listener for the cancel button.
                cancelButton.setOnClickListener(ActionClickListener(1, adapter, input, builder))

                // Dialog cancel listeners fire on back press or an outside touch, not on the
                // dismiss() that EditSaveListener calls after OK.
                builder.setOnCancelListener(DialogCancelListener(adapter))

                builder.show()
                // A new scope on the main dispatcher is created for this launch, so the block runs
                // on the UI thread after show() has been called.
                CoroutineScope(Dispatchers.Main).launch {
                    RowEditTextCoroutine(adapter, input)
                }
            }
        }
        // Reached only from the timeline branch; kind 0 returns inside its own case.
        return false
    }
}
