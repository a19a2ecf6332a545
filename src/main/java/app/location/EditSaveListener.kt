/*
 * Builds a replacement LocationEntity from the edited text and the picked color when OK is
 * clicked, passes it and the input field to the TimelineAdapter, then closes the bottom sheet.
 */
package app.location

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import location.data.LocationEntity

class EditSaveListener(
    val input: TextInputEditText,
    val item: LocationEntity,
    val color: Ref.ObjectRef<Int>,
    val adapter: TimelineAdapter,
    val builder: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = input.text.toString()
        // The id is derived only from the text's hash, so two saves with identical text produce
        // the same id.
        val id = text.hashCode().toString()
        val location = LocationEntity(id,
            item.datetime,
            text,
            item.latitude,
            item.longitude,
            color.element)
        adapter.onLocationSaved(location)
        adapter.onEditTextSaved(input)
        builder.dismiss()
    }
}
