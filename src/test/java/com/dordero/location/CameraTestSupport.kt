package com.dordero.location

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.squareup.picasso.Picasso
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Starts CameraActivity the way Android does and reads its nav host; shared by the camera-area tests. */
object CameraTestSupport {
    fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    /** Robolectric does not start the manifest's PicassoProvider, which hands Picasso its context, and it
     *  quits the previous test's dispatcher thread: each test gets a new Picasso. */
    fun freshPicasso() {
        // setSingletonInstance refuses to replace an existing singleton, so the static field is
        // cleared through reflection first.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build())
    }

    fun launch(intent: Intent? = null): CameraActivity {
        // Both resets run before the activity is built, so nothing from the previous test reaches
        // the new one.
        freshPicasso()
        ServiceKit.forgetSnackbars()
        // FileProvider keeps its roots in a static cache; each test has a new data directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // setup() takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // Runs the nav host's pending fragment work, so current() and destination() see the start
        // fragment.
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun destination(activity: CameraActivity) =
        Navigation.findNavController(activity, R.id.camera_host_fragment).currentDestination?.id

    /**
     * Assumes the nav host's child manager lists the shown destination first. It throws if the nav
     * host is missing.
     */
    fun current(activity: CameraActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.camera_host_fragment)!!.childFragmentManager.fragments[0]

    /** A real JPEG of the given size in [dir]. */
    fun photo(dir: File, name: String, width: Int = 64, height: Int = 48, modified: Long = System.currentTimeMillis()): File {
        val file = File(dir, name)
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Writing the file sets its modification time to now, so the requested time is applied
        // after the write.
        file.setLastModified(modified)
        return file
    }
}
