/*
 * Reacts to the outcome of a CameraX capture into a known file. On success it starts
 * SavedPhotoCoroutine on the IO dispatcher without waiting for it. On the calling thread it then
 * shows the file name in a snackbar anchored to cameraFab, calls CameraActivity.onPhotoSaved and
 * plays the default notification sound. On failure it only logs.
 */
package app.location

import android.media.RingtoneManager
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.dordero.location.CameraActivity
import com.dordero.location.CameraFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Callback for photo capture — on success shows the file name, calls CameraActivity.onPhotoSaved
 * and plays the notification sound
 */
class PhotoSaveCallback(
    @JvmField val fragment: CameraFragment,
    @JvmField val file: File,
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // The new scope is not tied to the fragment's lifecycle, and the snackbar and sound do not
        // wait for this work.
        CoroutineScope(Dispatchers.IO).launch(block = SavedPhotoCoroutine(file, fragment))
        val fileName = file.name
        val snackbar = Snackbar.make(fragment.cameraLayout!!, fileName, Snackbar.LENGTH_SHORT)
        snackbar.setAnchorView(fragment.cameraFab)
        snackbar.show()

        (fragment.activity as CameraActivity).onPhotoSaved()

        // Sound errors are caught and printed, so they cannot abort handling of a photo that is
        // already saved.
        try {
            val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val ringtone = RingtoneManager.getRingtone(fragment.requireContext(), notification)
            ringtone.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(error: ImageCaptureException) {
        Log.e("CameraFragment", "Photo capture failed: ${error.message}", error)
    }
}
