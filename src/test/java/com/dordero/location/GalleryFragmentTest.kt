/*
 * Opens the gallery from the camera screen and checks its list of photos in the output directory:
 * only images are listed, newest first, and the empty view shows when there are none. It also
 * covers a row's share chooser, which sends a FileProvider uri, a tap on a row, which opens
 * ImageFragment with that file's path, and a delete that happens only after the snackbar's action
 * is pressed. Each test launches a fresh CameraActivity with the camera permission granted, and
 * files are written into the output directory before the gallery opens.
 */
package com.dordero.location

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordero.location.CameraTestSupport.destination
import com.dordero.location.CameraTestSupport.grantCamera
import com.dordero.location.CameraTestSupport.idle
import com.dordero.location.CameraTestSupport.launch
import com.dordero.location.CameraTestSupport.photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryFragmentTest {
    /**
     * Set again before every test; each test gets a new activity.
     */
    private lateinit var activity: CameraActivity

    @Before
    fun start() {
        grantCamera()
        activity = launch()
    }

    private fun openGallery(): RecyclerView {
        activity.findViewById<View>(R.id.gallery_button).performClick()
        idle()
        // Measuring and laying out at 480 × 800 creates the view holders; without that,
        // findViewHolderForAdapterPosition finds none.
        return activity.findViewById<RecyclerView>(R.id.gallery_list).apply { measure(480, 800); layout(0, 0, 480, 800) }
    }

    /**
     * Throws if the row at that position was never laid out.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The delete button only raises a snackbar, and the optional action click confirms it; the
     * five-second tick lets the snackbar time out either way, so work that runs on dismissal is
     * done before the assertions.
     */
    private fun confirmDelete(list: RecyclerView, position: Int, confirm: Boolean) {
        row(list, position).findViewById<View>(R.id.delete_button).performClick()
        idle()
        if (confirm) activity.findViewById<View>(R.id.snackbar_action).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun showsPhotosNewestFirstTapOpensShareSends() {
        // The modification times set the order: new.jpg (2,000,000) is row 0 and old.jpg
        // (1,000,000) is row 1.
        val old = photo(activity.outputDirectory, "old.jpg", modified = 1_000_000)
        val new = photo(activity.outputDirectory, "new.jpg", modified = 2_000_000)
        // A non-image file in the same folder must not become a row, so the count stays 2.
        File(activity.outputDirectory, "notes.txt").writeText("not a photo")
        val list = openGallery()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)

        // Share opens a chooser whose EXTRA_INTENT is the ACTION_SEND with the file's uri.
        row(list, 1).findViewById<View>(R.id.share_button).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.dordero.location.fileprovider", uri.authority)
        assertEquals(old.name, uri.lastPathSegment)

        // Tapping the row's path text navigates to the viewer with the file path as argument
        // "path".
        row(list, 0).findViewById<View>(R.id.file_path).performClick()
        idle()
        assertEquals(R.id.imageFragment, destination(activity))
        assertEquals(new.path, (CameraTestSupport.current(activity) as ImageFragment).requireArguments().getString("path"))
    }

    @Test
    fun deleteRemovesThePhotoOnlyAfterConfirm() {
        val keep = photo(activity.outputDirectory, "keep.jpg", modified = 2_000_000)
        val gone = photo(activity.outputDirectory, "gone.jpg", modified = 1_000_000)
        val list = openGallery()
        // Row 0 is keep.jpg; leaving the snackbar unconfirmed deletes nothing.
        confirmDelete(list, 0, confirm = false)
        assertTrue(keep.exists())
        assertEquals(2, list.adapter!!.itemCount)

        // Row 1 is gone.jpg; confirming removes the file and its row.
        confirmDelete(list, 1, confirm = true)
        assertFalse(gone.exists())
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun emptyGalleryShowsEmptyViewAndButtonsLeave() {
        val list = openGallery()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
        // The gallery's camera button returns to the camera; the gallery is then reopened to test
        // the exit button.
        activity.findViewById<View>(R.id.gallery_camera_button).performClick()
        idle()
        assertEquals(R.id.cameraFragment, destination(activity))
        openGallery()
        activity.findViewById<View>(R.id.gallery_exit_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
