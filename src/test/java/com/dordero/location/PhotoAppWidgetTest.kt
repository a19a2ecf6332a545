/*
 * Checks the photo widget against JPEGs written into an Images folder. The photo a widget should
 * show is named under photo_widget in the com.dordero.location preferences, and widgets are
 * created through the shadow AppWidgetManager. The width of the bitmap in the widget's ImageView
 * shows which photo was drawn and whether it was scaled down. Each check waits with waitFor until
 * a bitmap appears.
 */
package com.dordero.location

import android.appwidget.AppWidgetManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.preference.PreferenceManager
import com.dordero.location.CameraTestSupport.photo
import com.dordero.location.ServiceKit.waitFor
import org.junit.Assert.assertEquals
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
class PhotoAppWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * Falls back to filesDir when there is no external media dir or the Images folder cannot be
     * created.
     */
    private val images = context.externalMediaDirs.firstOrNull()?.let { File(it, "Images").apply { mkdirs() } }
        ?.takeIf { it.exists() } ?: context.filesDir

    private fun widgetPhoto(name: String) =
        context.getSharedPreferences("com.dordero.location", 0).edit().putString("photo_widget", name).commit()

    private fun shownWidth(id: Int): Int? =
        (widgets.getViewFor(id).findViewById<ImageView>(R.id.widget_image).drawable as? BitmapDrawable)?.bitmap?.width

    @Test
    fun showsTheWidgetPhotoDownsampledWhenLarge() {
        photo(images, "small.jpg", 60, 45)
        photo(images, "large.jpg", 2000, 1500)
        widgetPhoto("large.jpg")
        val id = widgets.createWidget(PhotoAppWidget::class.java, R.layout.photo_app_widget)
        waitFor("the large photo") { shownWidth(id) != null }
        // The 2000×1500 photo must be drawn at most 250 pixels wide, while the 60-pixel photo
        // keeps its width.
        assertTrue(shownWidth(id)!! <= 250)

        widgetPhoto("small.jpg")
        widgets.createWidget(PhotoAppWidget::class.java, R.layout.photo_app_widget).let { small ->
            waitFor("the small photo") { shownWidth(small) != null }
            assertEquals(60, shownWidth(small))
        }
    }

    @Test
    fun withPhotoBrowseATapStepsToTheNextPhoto() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("photo_browse", true).commit()
        // first.jpg is the newer file, and a tap moves to the older second.jpg, so browsing steps
        // from newer photos to older ones.
        photo(images, "first.jpg", 40, 30, modified = 2_000_000)
        photo(images, "second.jpg", 80, 60, modified = 1_000_000)
        widgetPhoto("first.jpg")
        val id = widgets.createWidget(PhotoAppWidget::class.java, R.layout.photo_app_widget)
        waitFor("the first photo") { shownWidth(id) == 40 }

        widgets.getViewFor(id).findViewById<View>(R.id.widget_layout).performClick()
        // The test takes the last ACTION_NEXT broadcast the tap sent and hands it to a new
        // PhotoAppWidget's onReceive itself.
        val tap = shadowOf(context).broadcastIntents.last { it.action == PhotoAppWidget.ACTION_NEXT }
        PhotoAppWidget().onReceive(context, tap)
        assertEquals("second.jpg", context.getSharedPreferences("com.dordero.location", 0).getString("photo_widget", null))
        // After the step, the stored name changes and the widget redraws with the 80-pixel-wide
        // photo.
        waitFor("the next photo") { shownWidth(id) == 80 }
    }
}
