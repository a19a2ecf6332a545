/*
 * Serves as the single TextToSpeech init callback for several owners. type chooses how target is
 * cast and which ready flag gets set. The flag is set only on SUCCESS, and any other status leaves
 * it unchanged.
 */
package app.location

import android.speech.tts.TextToSpeech
import com.dordero.location.ImageFragment
import com.dordero.location.LocationService
import com.dordero.location.MapboxActivity
import com.dordero.location.MapsActivity
import com.dordero.location.TimelineActivity
import kotlin.jvm.internal.Ref

class InitListener(private val target: Any, private val type: Int) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        // Types 0 to 5 map to the dialog, image fragment, service, Mapbox activity, Maps activity
        // and a BooleanRef. Any other value means TimelineActivity. A target that doesn't match
        // its type throws ClassCastException.
        when (type) {
            0 -> { val dialog = target as ImageDialogFragment; if (status == TextToSpeech.SUCCESS) dialog.isTtsReady = true }
            1 -> { val fragment = target as ImageFragment; if (status == TextToSpeech.SUCCESS) fragment.isTtsReady = true }
            2 -> { val service = target as LocationService; if (status == TextToSpeech.SUCCESS) service.ttsReady = true }
            3 -> { val activity = target as MapboxActivity; if (status == TextToSpeech.SUCCESS) activity.isTtsReady = true }
            4 -> { val activity = target as MapsActivity; if (status == TextToSpeech.SUCCESS) activity.isTtsReady = true }
            // A BooleanRef lets a caller's captured local variable receive the ready flag.
            5 -> { val ready = target as Ref.BooleanRef; if (status == TextToSpeech.SUCCESS) ready.element = true }
            else -> { val activity = target as TimelineActivity; if (status == TextToSpeech.SUCCESS) activity.speechEnabled = true }
        }
    }
}
