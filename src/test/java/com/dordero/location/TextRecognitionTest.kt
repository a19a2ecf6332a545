package com.dordero.location

import android.Manifest
import android.content.ClipboardManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextRecognitionTest {
    @Test
    fun photoViewerScansSpeaksInTheChosenLanguageAndCopies() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("locale_value", "de").commit()
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val photo = File(activity.outputDirectory, "hello.png")
        photo.writeBytes(javaClass.getResourceAsStream("/ocr/hello.png")!!.readBytes())
        Navigation.findNavController(activity, R.id.camera_host_fragment).navigate(R.id.imageFragment, bundleOf("path" to photo.path))
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.camera_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ImageFragment
        val view = fragment.requireView()

        view.findViewById<View>(R.id.image_scan_button).performClick()
        val end = System.currentTimeMillis() + 30_000
        while (looper.isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        looper.idle()
        val text = view.findViewById<TextView>(R.id.sheet_text).text.toString()
        assertEquals("HELLO", text.trim())
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fragment.bottomSheetBehavior!!.state)

        shadowOf(fragment.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        view.findViewById<View>(R.id.tts_sheet).performClick()
        assertEquals(text, shadowOf(fragment.textToSpeech).lastSpokenText)
        assertEquals(Locale("de"), shadowOf(fragment.textToSpeech).currentLanguage)

        view.findViewById<View>(R.id.copy_sheet).performClick()
        assertEquals(text, activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }
}
