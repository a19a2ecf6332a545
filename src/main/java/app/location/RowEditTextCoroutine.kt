package app.location

import com.google.android.material.textfield.TextInputEditText

/**
 * Shows the keyboard for the row edit sheet's field once the adapter's delay has passed.
 */
suspend fun RowEditTextCoroutine(adapter: TimelineAdapter, editText: TextInputEditText) {
    // If the coroutine is cancelled during the delay, the keyboard never appears.
    adapter.showKeyboardAfterDelay(editText)
}
