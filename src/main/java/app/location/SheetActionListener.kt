/*
 * Handles clicks for the buttons of the image dialog's text sheet. Action 0 dismisses the dialog,
 * 1 reads the sheet text aloud, and any other value copies the text to the clipboard.
 */
package app.location

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.View
import java.util.Locale

class SheetActionListener(private val owner: ImageDialogFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> owner.dismiss()
            1 -> {
                val text = owner.sheetTextView.text.toString()
                // Speech needs both the ready flag, which InitListener sets, and non-empty text.
                if (owner.isTtsReady && text.isNotEmpty()) {
                    // The "locale_value" preference defaults to "off", which means the device
                    // default locale. Any other value is used as the language.
                    val lang = owner.prefs.getString("locale_value","off")
                    if (lang != "off") owner.textToSpeech.setLanguage(Locale(lang.toString()))
                    else owner.textToSpeech.setLanguage(Locale.getDefault())
                    // QUEUE_ADD plays after any speech already queued, under the utterance id
                    // "recognition".
                    owner.textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null,"recognition")
                }
            }
            else -> {
                val text = owner.sheetTextView.text.toString()
                // Empty sheet text leaves the clipboard unchanged.
                if (text.isNotEmpty()) {
                    val clipboard = owner.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("recognition", text))
                }
            }
        }
    }
}
