/*
 * Routes one click handler to five camera-screen actions, chosen once by the integer given at
 * construction: finishing the host activity, toggling flash, capturing a photo, navigating to the
 * gallery, or launching the photo picker. A capture writes a timestamped JPEG into the fragment's
 * output directory and hands the result to PhotoSaveCallback on the main thread. Gallery
 * navigation goes through the fragment's lifecycle scope. The listener keeps no state of its own;
 * each branch reads what it needs from the fragment or its CameraActivity at click time.
 */
package app.location

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.dordero.location.CameraActivity
import com.dordero.location.CameraFragment
import com.dordero.location.R
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope

// type 0: close
// type 1: flash
// type 2: cameraCapture
// type 3: open gallery
// other: pick an image
class CameraClickListener(private val fragment: CameraFragment, private val type: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.requireActivity().finish()
            }
            1 -> {
                // Flips the current flash state, so repeated clicks alternate between on and off.
                when (fragment.isFlashOn) {
                    false -> {
                        fragment.enableFlash(true)
                    }
                    else -> {
                        fragment.enableFlash(false)
                    }
                }
            }
            // If imageCapture is still null, the let block is skipped and the click does nothing.
            2 -> {
                // Get a stable reference of the modifiable image capture use case
                fragment.imageCapture?.let { imageCapture ->
                    // Create output file to hold the image
                    val locale = ConfigurationCompat.getLocales(fragment.resources.configuration).get(0)!!
                    // The millisecond field in the pattern keeps two captures taken in the same
                    // second from getting the same file name.
                    val timestamp = SimpleDateFormat(
                        "yyyyMMdd_HHmmssSSS", locale
                    ).format(System.currentTimeMillis())
                    val photoFile = File(fragment.outputDirectory, "720P_" + timestamp + ".jpg")

                    val outputOptions = ImageCapture.OutputFileOptions
                        .Builder(photoFile)
                        .build()

                    // Setup image capture listener which is triggered after photo has been taken
                    imageCapture.takePicture(
                        outputOptions, ContextCompat.getMainExecutor(fragment.requireContext()),
                        PhotoSaveCallback(
                            fragment,
                            photoFile
                        )
                    )
                }
            }
            3 -> {
                val action = ActionOnlyNavDirections(R.id.action_cameraFragment_to_galleryFragment)
                // launchWhenStarted holds the navigation until the fragment is at least STARTED,
                // so a click made while the fragment is stopped navigates only after it starts
                // again.
                fragment.lifecycleScope.launchWhenStarted(CameraFragmentNavigateCoroutine(fragment, action, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                (fragment.activity as CameraActivity).pickMediaLauncher?.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            }
        }
    }
}

