package app.location

import android.speech.tts.TextToSpeech
import com.dordero.location.ImageFragment
import com.dordero.location.LocationService
import com.dordero.location.MapboxActivity
import com.dordero.location.MapsActivity
import com.dordero.location.TimelineActivity
import kotlin.jvm.internal.Ref

/**
 * type picks the cast for target, so both must match (0–5 or else TimelineActivity).
 */
class InitListener(private val target: Any, private val type: Int) : TextToSpeech.OnInitListener {
    /**
     * Any status other than SUCCESS leaves the readiness flag unchanged.
     */
    override fun onInit(i: Int) {
        when (type) {
            0 -> { val h = target as ImageDialogFragment; if (i == TextToSpeech.SUCCESS) h.isTtsReady = true }
            1 -> { val f = target as ImageFragment; if (i == TextToSpeech.SUCCESS) f.isTtsReady = true }
            2 -> { val s = target as LocationService; if (i == TextToSpeech.SUCCESS) s.ttsReady = true }
            3 -> { val m = target as MapboxActivity; if (i == TextToSpeech.SUCCESS) m.isTtsReady = true }
            4 -> { val a = target as MapsActivity; if (i == TextToSpeech.SUCCESS) a.isTtsReady = true }
            // Type 5 reports readiness through a shared boolean holder instead of a screen.
            5 -> { val t = target as Ref.BooleanRef; if (i == TextToSpeech.SUCCESS) t.element = true }
            else -> { val a = target as TimelineActivity; if (i == TextToSpeech.SUCCESS) a.speechEnabled = true }
        }
    }
}
