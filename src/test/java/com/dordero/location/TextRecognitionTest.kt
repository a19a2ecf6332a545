/*
 * Tests image text recognition from two screens. One is ImageFragment reached through
 * CameraActivity's navigation host; the other is ImageDialogFragment shown over a bare
 * AppCompatActivity. Each test copies a PNG fixture from the test resources into app storage and
 * presses the scan button. It then waits for the recognised text to reach the bottom-sheet
 * TextView and checks that the speak and copy buttons use exactly that text. For the blank image
 * no text ever arrives, so that test instead waits for a child process whose command ends in
 * "tesseract" to start and then exit.
 */
package com.dordero.location

import android.Manifest
import android.content.ClipboardManager
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import com.dordero.location.ServiceKit.waitFor
import app.location.FileViewModel
import app.location.ImageDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TextRecognitionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun picasso() = CameraTestSupport.freshPicasso()

    /**
     * Copies the resource /ocr/<name>.png into dir under the same file name and returns the new
     * file; a missing resource fails at the !!.
     */
    private fun photo(dir: File, name: String) =
        File(dir, "$name.png").also { it.writeBytes(javaClass.getResourceAsStream("/ocr/$name.png")!!.readBytes()) }

    /**
     * Idling the main looper after the click runs any handlers the click posted before the caller
     * asserts.
     */
    private fun click(view: View, id: Int) {
        view.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looks only at direct children of the test JVM; a child whose command is unavailable maps to
     * "" and so never matches.
     */
    private fun tesseractRuns() =
        ProcessHandle.current().children().anyMatch { it.info().command().orElse("").endsWith("tesseract") }

    /**
     * Builds a plain AppCompatActivity, puts the photo in its activity-scoped FileViewModel and
     * shows ImageDialogFragment under the tag "image_dialog". It returns both so tests can reach
     * the activity's system services and the dialog's views.
     */
    private fun openDialog(name: String): Pair<AppCompatActivity, ImageDialogFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set through get() before setup() so the activity and the dialog's views are
        // created under R.style.AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // The file is stored before the dialog is shown, so it is already in the shared view model
        // when the dialog's views are created.
        ViewModelProvider(activity)[FileViewModel::class.java].file = photo(activity.filesDir, name)
        val dialog = ImageDialogFragment()
        dialog.show(activity.supportFragmentManager, "image_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    @Test
    fun photoViewerScansSpeaksInTheChosenLanguageAndCopies() {
        // The camera permission is granted before CameraActivity is built, so the activity starts
        // with it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("locale_value", "de").commit()
        val activity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        val path = photo(activity.outputDirectory, "hello").path
        // Opens the image screen with the copied photo's path passed as the "path" argument.
        Navigation.findNavController(activity, R.id.camera_host_fragment).navigate(R.id.imageFragment, bundleOf("path" to path))
        shadowOf(Looper.getMainLooper()).idle()
        // The NavHost's child fragment manager holds the current destination as its primary
        // navigation fragment, which here is the ImageFragment just navigated to.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.camera_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as ImageFragment
        val view = fragment.requireView()
        val sheet = view.findViewById<TextView>(R.id.sheet_text)

        click(view, R.id.image_scan_button)
        // Recognition finishes asynchronously, so the test polls until the sheet holds any text.
        waitFor("the text") { sheet.text.isNotEmpty() }
        // trim() lets surrounding whitespace or newlines in the recognised text pass; after a scan
        // the sheet is expected to be fully expanded.
        assertEquals("HELLO", sheet.text.toString().trim())
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, fragment.bottomSheetBehavior!!.state)

        // Reporting a successful init first means the speak tap runs against an initialised
        // engine.
        shadowOf(fragment.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        click(view, R.id.tts_sheet)
        assertEquals(sheet.text.toString(), shadowOf(fragment.textToSpeech).lastSpokenText)
        // The speech language must follow the "de" preference set at the start.
        assertEquals(Locale("de"), shadowOf(fragment.textToSpeech).currentLanguage)

        click(view, R.id.copy_sheet)
        // The copy button must put the same sheet text on the system clipboard as the first clip
        // item.
        assertEquals(sheet.text.toString(), activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun photoDialogScansSpeaksCopiesAndCloses() {
        val (activity, dialog) = openDialog("hello")
        val view = dialog.requireView()
        click(view, R.id.image_scan_button)
        waitFor("the text") { dialog.sheetTextView.text.isNotEmpty() }
        assertEquals("HELLO", dialog.sheetTextView.text.toString().trim())
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.bottomSheetBehavior.state)

        // Same init step as in the photo viewer test, for the dialog's own engine.
        shadowOf(dialog.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        click(view, R.id.tts_sheet)
        assertEquals(dialog.sheetTextView.text.toString(), shadowOf(dialog.textToSpeech).lastSpokenText)

        click(view, R.id.copy_sheet)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals(dialog.sheetTextView.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The delete button must dismiss the dialog, so no fragment remains under its tag.
        click(view, R.id.image_delete_button)
        assertNull(activity.supportFragmentManager.findFragmentByTag("image_dialog"))
    }

    @Test
    fun photoWithoutTextLeavesTheSheetEmptyAndNothingToSpeakOrCopy() {
        // The blank fixture yields no text, so the sheet's text cannot serve as the completion
        // signal.
        val (activity, dialog) = openDialog("blank")
        val view = dialog.requireView()
        click(view, R.id.image_scan_button)
        // started latches true the first time tesseract is seen; the wait then ends once it has
        // also gone away.
        var started = false
        waitFor("tesseract") { started = started || tesseractRuns(); started && !tesseractRuns() }
        // The short pause gives the finished scan time to post its result, which idle() then runs
        // on the main looper.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", dialog.sheetTextView.text.toString())
        // The dialog is still the latest one shown, so the empty scan opened no other dialog over
        // it.
        assertEquals(dialog.dialog, ShadowDialog.getLatestDialog())

        shadowOf(dialog.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        click(view, R.id.tts_sheet)
        // With an empty sheet, the speak tap must hand nothing to the engine.
        assertNull(shadowOf(dialog.textToSpeech).lastSpokenText)
        click(view, R.id.copy_sheet)
        // With an empty sheet, the copy tap must leave the clipboard without a clip.
        assertFalse(activity.getSystemService(ClipboardManager::class.java).hasPrimaryClip())
    }
}
