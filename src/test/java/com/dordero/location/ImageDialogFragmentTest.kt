package com.dordero.location

import android.content.ClipboardManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.location.FileViewModel
import app.location.ImageDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ImageDialogFragmentTest {
    private lateinit var activity: AppCompatActivity

    private fun open(photo: String): ImageDialogFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(activity.applicationContext).build()) }
        val file = File(activity.filesDir, "$photo.png")
        file.writeBytes(javaClass.getResourceAsStream("/ocr/$photo.png")!!.readBytes())
        ViewModelProvider(activity)[FileViewModel::class.java].file = file
        val dialog = ImageDialogFragment()
        dialog.show(activity.supportFragmentManager, "image_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    private fun click(dialog: ImageDialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scans and waits for the recognizer to post its result to the main looper. */
    private fun scan(dialog: ImageDialogFragment) {
        click(dialog, R.id.image_scan_button)
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (looper.isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        looper.idle()
    }

    @Test
    fun scanShowsTheTextThenSpeaksCopiesAndCloses() {
        val dialog = open("hello")
        scan(dialog)
        val sheet = dialog.requireView().findViewById<TextView>(R.id.sheet_text)
        assertEquals("HELLO", sheet.text.toString().trim())
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.bottomSheetBehavior.state)

        shadowOf(dialog.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        click(dialog, R.id.tts_sheet)
        assertEquals(sheet.text.toString(), shadowOf(dialog.textToSpeech).lastSpokenText)

        click(dialog, R.id.copy_sheet)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(sheet.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        click(dialog, R.id.image_delete_button)
        assertNull(activity.supportFragmentManager.findFragmentByTag("image_dialog"))
    }

    @Test
    fun photoWithoutTextLeavesTheSheetEmptyAndSpeaksNothing() {
        val dialog = open("blank")
        scan(dialog)
        assertEquals("", dialog.sheetTextView.text.toString())
        assertEquals(dialog.dialog, ShadowDialog.getLatestDialog())

        shadowOf(dialog.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        click(dialog, R.id.tts_sheet)
        assertNull(shadowOf(dialog.textToSpeech).lastSpokenText)
        click(dialog, R.id.copy_sheet)
        assertFalse(activity.getSystemService(ClipboardManager::class.java).hasPrimaryClip())
    }
}
