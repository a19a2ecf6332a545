/*
 * Checks the single-photo viewer, reached by opening the gallery and tapping the first row. The
 * viewer loads the image asynchronously, shares it through a chooser, makes it the widget photo by
 * storing its name and broadcasting to PhotoAppWidget, and goes back to the gallery while shutting
 * down its text-to-speech. Deleting removes the file and returns to a gallery that is now empty.
 */
package com.dordero.location

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dordero.location.CameraTestSupport.destination
import com.dordero.location.CameraTestSupport.grantCamera
import com.dordero.location.CameraTestSupport.idle
import com.dordero.location.CameraTestSupport.launch
import com.dordero.location.CameraTestSupport.photo
import com.dordero.location.ServiceKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageFragmentTest {
    private lateinit var activity: CameraActivity

    /**
     * The photo is written after launch but before the gallery opens, so the list is built with it
     * as row 0.
     */
    private fun openViewer(): File {
        grantCamera()
        activity = launch()
        val file = photo(activity.outputDirectory, "view.jpg")
        activity.findViewById<View>(R.id.gallery_button).performClick()
        idle()
        // The list must be measured and laid out before a view holder for position 0 exists.
        val list = activity.findViewById<RecyclerView>(R.id.gallery_list).apply { measure(480, 800); layout(0, 0, 480, 800) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.file_path).performClick()
        idle()
        assertEquals(R.id.imageFragment, destination(activity))
        return file
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun showsPhotoSharesMakesItTheWidgetPhotoAndGoesBack() {
        val file = openViewer()
        // The drawable is polled for because the image is loaded off the main thread.
        waitFor("the photo") { activity.findViewById<ImageView>(R.id.image_view).drawable != null }

        click(R.id.image_share_button)
        // The chooser wraps the ACTION_SEND; its stream uri ends with the file name.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(file.name, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        click(R.id.image_widget_button)
        // The widget photo is kept as the bare file name under "photo_widget".
        assertEquals(file.name, activity.getSharedPreferences("com.dordero.location", 0).getString("photo_widget", null))
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.component?.className == PhotoAppWidget::class.java.name })

        // The fragment is taken before leaving, since afterwards current returns the gallery.
        val viewer = CameraTestSupport.current(activity) as ImageFragment
        click(R.id.image_back_button)
        assertEquals(R.id.galleryFragment, destination(activity))
        assertTrue(shadowOf(viewer.textToSpeech).isShutdown)
    }

    @Test
    fun deleteRemovesThePhotoAndReturnsToGallery() {
        val file = openViewer()
        click(R.id.image_delete_button)
        assertFalse(file.exists())
        assertEquals(R.id.galleryFragment, destination(activity))
        // With the only photo deleted, the gallery shows its empty view.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view).visibility)
    }
}
