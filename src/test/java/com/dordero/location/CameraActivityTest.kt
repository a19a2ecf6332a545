/*
 * Drives CameraActivity under Robolectric through its camera permission request, a capture tagged
 * with a location, flash, pinch zoom and tap focus, the move to the gallery, and the import of
 * images that arrive by share intent or from the picker. Tests that need a bound camera grant the
 * permission before launching through CameraTestSupport, which resets static state between tests.
 * Shared and picked images resolve through PhotoSource under the authority test.photos, and every
 * such stream returns the PHOTO bytes, so an imported file can be compared byte for byte. Widget
 * refreshes are read from the broadcasts the application recorded.
 */
package com.dordero.location

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.camera.core.StandInCamera
import androidx.exifinterface.media.ExifInterface
import com.dordero.location.CameraTestSupport.destination
import com.dordero.location.CameraTestSupport.grantCamera
import com.dordero.location.CameraTestSupport.idle
import com.dordero.location.CameraTestSupport.launch
import com.dordero.location.ServiceKit.waitFor
import com.google.android.gms.location.LocationResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {
    /** Plays a gallery app's content provider: names each photo by the uri's last segment. */
    class PhotoSource : ContentProvider() {
        override fun onCreate() = true
        /**
         * The display name is the decoded last path segment, so a uri built from
         * Uri.encode("../escape.jpg") keeps both dots and the slash inside one segment and reports
         * the whole string ../escape.jpg as the name.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(Uri.decode(uri.lastPathSegment))) }
        override fun getType(uri: Uri) = "image/jpeg"
        /**
         * Inserts, deletes and updates change nothing; the tests only read names and streams.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun shared(name: String): Uri {
        // Registering the provider lets the activity's resolver query for the display name reach
        // query above.
        Robolectric.setupContentProvider(PhotoSource::class.java, "test.photos")
        val uri = Uri.parse("content://test.photos/" + Uri.encode(name))
        // The supplier opens a new stream over PHOTO on each read, so every import of this uri
        // copies the full array.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { PHOTO.inputStream() }
        return uri
    }

    /**
     * An ACTION_SEND carrying one image in EXTRA_STREAM, as another app would share it.
     */
    private fun shareIntent(name: String) =
        Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared(name))

    /**
     * The nav host's first child fragment; right after launch the test expects it to be
     * CameraFragment.
     */
    private fun camera(activity: CameraActivity) = CameraTestSupport.current(activity) as CameraFragment

    /**
     * The recorded broadcast list is never cleared inside a test, so any matching APPWIDGET_UPDATE
     * sent earlier in the same test also makes this true.
     */
    private fun widgetRefreshed() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any {
        it.action == "android.appwidget.action.APPWIDGET_UPDATE" && it.component?.className == PhotoAppWidget::class.java.name
    }

    /**
     * Builds one pointer per x value, with ids 0, 1 and so on, all at y = 100; for example,
     * touch(ACTION_MOVE, 300f, 700f) is a two-finger move 400 pixels apart.
     */
    private fun touch(action: Int, vararg xs: Float): MotionEvent {
        val props = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 100f; pressure = 1f; size = 1f } }
        return MotionEvent.obtain(0, 0, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
    }

    @Test
    fun withoutPermissionItAsksAndClosesOnRefusal() {
        // The camera permission is not granted here, so launch asks for CAMERA with request code
        // 10 and binds no ImageCapture until an answer comes.
        val activity = launch()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(10, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        assertNull(camera(activity).imageCapture)
        // A denial sent back through the same callback ends the activity.
        activity.onRequestPermissionsResult(10, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun previewBindsAndCaptureSavesTaggedJpegWithSnackbar() {
        grantCamera()
        val activity = launch()
        val fragment = camera(activity)
        assertNotNull(fragment.imageCapture!!.camera)
        // A location reaches the activity before the shutter is pressed, so the saved photo has
        // coordinates to carry.
        activity.locationCallback.onLocationResult(LocationResult.create(listOf(Location("gps").apply { latitude = 48.2; longitude = 16.37 })))
        activity.findViewById<View>(R.id.camera_button).performClick()
        idle()
        // The output directory holds exactly this one capture; the test expects the 720P_ prefix
        // and the .jpg suffix.
        val photo = activity.outputDirectory.listFiles()!!.single()
        assertTrue(photo.name.startsWith("720P_") && photo.name.endsWith(".jpg"))
        assertEquals(0xFF.toByte(), photo.readBytes()[0])
        assertEquals(0xD8.toByte(), photo.readBytes()[1])
        // The snackbar shown after saving carries the file name.
        assertEquals(photo.name, activity.findViewById<TextView>(R.id.snackbar_text).text.toString())
        // The tag is polled for rather than read at once, so it may be written after the file and
        // the snackbar appear.
        waitFor("the GPS tag") { ExifInterface(photo).latLong != null }
        assertEquals(48.2, ExifInterface(photo).latLong!![0], 1e-4)
    }

    @Test
    fun switchTogglesFlashPinchZoomsTapFocuses() {
        grantCamera()
        val activity = launch()
        val fragment = camera(activity)
        val switch = activity.findViewById<View>(R.id.switch_button)
        // Each click flips the flash, so two clicks return it to off.
        switch.performClick()
        assertTrue(fragment.isFlashOn)
        switch.performClick()
        assertFalse(fragment.isFlashOn)

        // The cast exposes the camera's zoom state and the last focus action it received.
        val device = fragment.imageCapture!!.camera as StandInCamera
        val finder = fragment.binding!!.viewFinder
        finder.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400f))
        // The second finger goes down at pointer index 1; the span then grows 200 → 400 → 800
        // pixels, and the test expects the zoom ratio to end at 2.
        finder.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400f, 600f))
        finder.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300f, 700f))
        finder.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100f, 900f))
        assertEquals(2f, device.zoomState.value!!.zoomRatio, 0.01f)

        // A single-finger down and up at x = 50 counts as a tap; the metering point's x is that
        // position divided by the view width, about 0.104 on a view 480 pixels wide.
        finder.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f))
        finder.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50f))
        assertEquals(50f / finder.width, device.focusAction!!.meteringPoint.x, 1e-4f)
    }

    @Test
    fun galleryButtonOpensGalleryStoppingFixesAndExitCloses() {
        grantCamera()
        val activity = launch()
        activity.findViewById<View>(R.id.exit_button).performClick()
        assertTrue(activity.isFinishing)
        // A second activity is needed because the first one is already finishing.
        val other = launch()
        val fixes = ServiceKit.FakeLocationClient()
        // The location client is swapped in before the gallery click, so the removal that leaving
        // the camera causes is counted.
        other.fusedLocationClient = fixes.client
        other.findViewById<View>(R.id.gallery_button).performClick()
        idle()
        assertEquals(R.id.galleryFragment, destination(other))
        assertEquals(1, fixes.removals)
    }

    @Test
    fun sharedImageWithoutNameIsNotImported() {
        grantCamera()
        // An empty display name leads to nothing being written and no navigation.
        val activity = launch(shareIntent(""))
        assertTrue(activity.outputDirectory.list()!!.isEmpty())
        assertEquals(R.id.cameraFragment, destination(activity))
    }

    @Test
    fun sharedImageIsImportedForTheWidgetAndOpensGallery() {
        grantCamera()
        val activity = launch(shareIntent("beach.jpg"))
        // Ticking the clock for 200 ms, rather than only idling, lets delayed work after the copy
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertArrayEquals(PHOTO, File(activity.outputDirectory, "beach.jpg").readBytes())
        // The widget preference stores the bare file name, not a path.
        assertEquals("beach.jpg", activity.getSharedPreferences("com.dordero.location", 0).getString("photo_widget", null))
        assertTrue(widgetRefreshed())
        assertEquals(R.id.galleryFragment, destination(activity))
    }

    @Test
    fun sharedNameLeavingImagesIsRefused() {
        grantCamera()
        // A name that would climb out of outputDirectory yields no file in the parent folder, no
        // widget preference, no broadcast and no navigation.
        val activity = launch(shareIntent("../escape.jpg"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(File(activity.outputDirectory.parentFile, "escape.jpg").exists())
        assertNull(activity.getSharedPreferences("com.dordero.location", 0).getString("photo_widget", null))
        assertFalse(widgetRefreshed())
        assertEquals(R.id.cameraFragment, destination(activity))
    }

    @Test
    fun pickedPhotosAreImported() {
        grantCamera()
        val activity = launch()
        activity.findViewById<View>(R.id.pick_button).performClick()
        // The picker request is captured and answered with a ClipData holding two uris.
        val request = shadowOf(activity).nextStartedActivityForResult
        val result = Intent().apply {
            clipData = ClipData.newRawUri(null, shared("one.jpg")).apply { addItem(ClipData.Item(shared("two.jpg"))) }
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        assertTrue(File(activity.outputDirectory, "one.jpg").exists())
        assertArrayEquals(PHOTO, File(activity.outputDirectory, "two.jpg").readBytes())
        // When two images are imported, the widget photo is the later one.
        assertEquals("two.jpg", activity.getSharedPreferences("com.dordero.location", 0).getString("photo_widget", null))
        assertTrue(widgetRefreshed())
    }

    companion object {
        /**
         * The bytes every PhotoSource stream returns; imports are compared against this array.
         */
        val PHOTO = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 0xFF.toByte(), 0xD9.toByte())
    }
}
