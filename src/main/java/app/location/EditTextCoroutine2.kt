package app.location

import com.google.android.material.textfield.TextInputEditText

/**
 * Passes the field on to the dialog's search.
 */
suspend fun EditTextCoroutine2(searchLocations: TimelineAdapter, editText: TextInputEditText) {
    searchLocations.searchLocations(editText)
}
