/*
 * Dispatches timeline screen clicks by the action code fixed at construction. 0 opens settings, 1
 * opens a map screen, 2 opens a bottom sheet to name and color the current location, 3 speaks the
 * address field, 4 records the location directly, and any other code copies the address field.
 * Actions 2 and 4 do nothing while the activity has no lastLocation. In the sheet, one Ref.IntRef
 * color cell is shared by five SaveColorPickerClickListener instances and
 * SaveLocationClickListener, so OK saves the last picked color. After starting the new activity,
 * actions 0 and 1 show an interstitial only for users neither paid nor subscribed.
 */
package app.location

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.dordero.location.MapboxActivity
import com.dordero.location.MapsActivity
import com.dordero.location.R
import com.dordero.location.SettingsActivity
import com.dordero.location.TimelineActivity
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimelineClickListener(
    private val activity: TimelineActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            3 -> {
                val address = activity.addressField.text.toString()
                // The preference defaults to "off", which selects the device locale; any other
                // stored value is used directly as a language tag for a new Locale.
                val locale = activity.sharePref.getString("locale_value", "off")
                if (locale != "off") {
                    activity.textToSpeech.setLanguage(Locale(locale.toString()))
                } else {
                    activity.textToSpeech.setLanguage(Locale.getDefault())
                }
                // The language is set and the Snackbar shown even when speech is disabled; only
                // the speak call is skipped.
                if (activity.speechEnabled) {
                    // QUEUE_ADD appends this utterance after any already playing instead of
                    // interrupting it; "location" is the utterance id.
                    activity.textToSpeech.speak(address, TextToSpeech.QUEUE_ADD, null, "location")
                }
                val text = activity.getString(R.string.text_to_speech)
                activity.showSnackbar(text)
            }
            2 -> {
                // The elvis return leaves onClick before any dialog is built.
                activity.lastLocation
                    ?: return
                // Only save if a location is available.
                val text = activity.addressField.text
                // An IntRef starts at 0, the white button's code, so saving without touching a
                // color button stores 0.
                val color = Ref.IntRef()

                val builder = BottomSheetDialog(activity)
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.edit_text_layout, null)

                val input = view.findViewById<TextInputEditText>(R.id.textInput)
                val okButton = view.findViewById<Button>(R.id.okButton)
                val cancelButton = view.findViewById<Button>(R.id.cancelButton)
                val colorWhiteButton = view.findViewById<Button>(R.id.whiteButton)
                val colorBlueButton = view.findViewById<Button>(R.id.blueButton)
                val colorOrangeButton = view.findViewById<Button>(R.id.orangeButton)
                val colorGreenButton = view.findViewById<Button>(R.id.greenButton)
                val colorPurpleButton = view.findViewById<Button>(R.id.purpleButton)
                colorWhiteButton.setOnClickListener(SaveColorPickerClickListener(
                    color, colorWhiteButton,
                    activity, colorBlueButton,
                    colorOrangeButton, colorGreenButton,
                    colorPurpleButton, 0
                ))
                colorBlueButton.setOnClickListener(SaveColorPickerClickListener(
                    color, colorWhiteButton,
                    activity, colorBlueButton,
                    colorOrangeButton, colorGreenButton,
                    colorPurpleButton, 1
                ))
                colorOrangeButton.setOnClickListener(SaveColorPickerClickListener(
                    color, colorWhiteButton,
                    activity, colorBlueButton,
                    colorOrangeButton, colorGreenButton,
                    colorPurpleButton, 2
                ))
                colorGreenButton.setOnClickListener(SaveColorPickerClickListener(
                    color, colorWhiteButton,
                    activity, colorBlueButton,
                    colorOrangeButton, colorGreenButton,
                    colorPurpleButton, 3
                ))
                colorPurpleButton.setOnClickListener(SaveColorPickerClickListener(
                    color, colorWhiteButton,
                    activity, colorBlueButton,
                    colorOrangeButton, colorGreenButton,
                    colorPurpleButton, 4
                ))

                // The sheet opens with the address field's current text, which the user can rename
                // before saving.
                input.setText(text)
                input.requestFocus()
                builder.setContentView(view)

                // Button listener for the OK button.
                okButton.setOnClickListener(SaveLocationClickListener(input, activity, color, builder))

                // Button listener for the cancel button.
                cancelButton.setOnClickListener(ActionClickListener(4, activity, input, builder))

                // Runs on back press or an outside touch, not on the dismiss() performed after OK.
                builder.setOnCancelListener(TimelineCancelListener(view, activity))

                builder.show()
                CoroutineScope(Dispatchers.Main).launch {
                    // The EditTextCoroutine is built and then invoked with the launched scope as
                    // its receiver, on the main thread after the sheet is shown.
                    EditTextCoroutine(activity, input).invoke(this)
                }
            }
            0 -> {
                activity.startActivity(Intent(activity.applicationContext,
                    SettingsActivity::class.java))
                if (!activity.paidUser && !activity.subscribed) {
                    // The comparison with true treats a null interstitialAd the same as one that
                    // is not ready.
                    if (activity.interstitialAd?.isReady() == true) {
                        activity.interstitialAd?.showAd()
                    }
                }
            }
            1 -> {
                // The mapbox_maps preference defaults to true, so MapsActivity opens only when it
                // was switched off.
                if (activity.sharePref.getBoolean("mapbox_maps", true)) {
                    activity.startActivity(
                        Intent(
                            activity.applicationContext,
                            MapboxActivity::class.java))
                } else {
                    activity.startActivity(
                        Intent(
                            activity.applicationContext,
                            MapsActivity::class.java))
                }
                if (!activity.paidUser && !activity.subscribed) {
                    if (activity.interstitialAd?.isReady() == true) {
                        activity.interstitialAd?.showAd()
                    }
                }
            }
            4 -> {
                activity.lastLocation
                    ?: return
                // Only save if a location is available.
                CoroutineScope(Dispatchers.Main).launch {
                    LocationRecorder(activity)
                }
            }
            else -> {
                // Covers every action code other than 0 to 4. The copied text is also the Snackbar
                // message, so the user sees exactly what was copied.
                val address = activity.addressField.text.toString()
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("address", address)
                clipboard.setPrimaryClip(clip)
                activity.showSnackbar(address)
            }
        }
    }
}
