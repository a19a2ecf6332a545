/*
 * Handles clicks for ImageFragment; clickId picks the action: 0 navigates to the gallery, 1 speaks
 * the bottom-sheet text and any other id copies that text to the clipboard. It reads the
 * fragment's sheetTextView, textToSpeech, isTtsReady and defaultPreferences directly, so these
 * must be set before a click.
 */
package app.location

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.dordero.location.ImageFragment
import com.dordero.location.R
import java.util.Locale

class ImageFragmentClickListener(private val fragment: ImageFragment,private val clickId: Int)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickId) {
            0 -> {
                val directions = ActionOnlyNavDirections(R.id.action_imageFragment_to_galleryFragment)
                // launchWhenStarted holds the navigation until the fragment is at least STARTED,
                // so a click made while stopped navigates on return.
                fragment.lifecycleScope.launchWhenStarted {
                    fragment.findNavController().navigate(directions)
                }
            }
            1 -> {

                val txt = fragment.sheetTextView.text.toString()
                // Nothing is spoken while the engine is not ready or the sheet shows no text.
                if (fragment.isTtsReady && txt.isNotEmpty()) {
                    // The stored value off, which is also the default when nothing is saved, picks
                    // the device locale; any other value becomes a Locale from that string, so fr
                    // gives Locale("fr").
                    val value = fragment.defaultPreferences.getString("locale_value", "off")
                    if (value != "off") {
                        fragment.textToSpeech.setLanguage(Locale(value.toString()))
                    } else {
                        fragment.textToSpeech.setLanguage(Locale.getDefault())
                    }
                    // QUEUE_ADD appends to speech already queued rather than cutting it off;
                    // recognition is the utterance id.
                    fragment.textToSpeech.speak(txt, TextToSpeech.QUEUE_ADD, null, "recognition")
                }
            }
            else -> {
                // Get the text from the view
                val text = fragment.sheetTextView.text.toString()
                // Check if the text is not empty
                if (text.isNotEmpty()) {
                    // Get ClipboardManager
                    val clipboard =
                        fragment.activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Create a new clip data
                    val clip = ClipData.newPlainText("recognition", text)
                    // Set the clip to the clipboard
                    clipboard.setPrimaryClip(clip)
                }
            }
        }
    }
}
