/*
 * Shows a CameraX preview with an image-capture use case and routes the on-screen buttons and
 * viewfinder touches to listeners. Orientation is watched only while the fragment is started.
 * onCreate either asks the host CameraActivity for camera permission or starts the camera, then
 * picks an output folder and makes an executor. onCreateView builds the view binding by hand.
 * Camera binding is asynchronous: startCamera waits on the provider future, and bindCamera then
 * runs on the main thread and attaches the preview only once the binding exists. Each onResume
 * restarts the camera if permission is held and requests location updates through the activity's
 * client; onPause removes them.
 */
package com.dordero.location

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.location.CameraClickListener
import app.location.CameraOrientationListener
import app.location.CameraTouchListener
import app.location.ZoomScaleListener

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.common.util.concurrent.ListenableFuture
import databinding.FragmentCameraBinding

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment : Fragment() {
    @JvmField
    var binding: FragmentCameraBinding? = null

    /**
     * Replaced on every bindCamera call and null until the first provider future completes, so
     * until then isFlashOn reads false and enableFlash has no effect.
     */
    @JvmField
    var imageCapture: ImageCapture? = null
    /**
     * Lazy, so requireContext() is first called in onStart, when the fragment is attached; onStart
     * and onStop enable and disable the same instance.
     */
    private val orientationWatcher by lazy {
        CameraOrientationListener(this, requireContext())
    }

    /**
     * Set in onCreate to an "Images" folder under the first external media directory, or to the
     * app's internal files directory when there is none or it does not exist.
     */
    var outputDirectory: File? = null
    private lateinit var cameraExecutor: ExecutorService

    var cameraLayout: ConstraintLayout? = null
    lateinit var cameraFab: FloatingActionButton

    /**
     * Passed to startCamera as toggle: true selects the default front camera, false the back
     * camera.
     */
    private var useFrontCamera = false

    /**
     * getInstance returns a future, and the listener runs bindCamera on the main executor once it
     * completes, so this call never blocks.
     */
    private fun startCamera(toggle: Boolean) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener(
            Runnable { bindCamera(cameraProviderFuture, toggle) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * future.get() returns at once here, because this runs only from the listener after the future
     * has completed.
     */
    private fun bindCamera(future: ListenableFuture<ProcessCameraProvider>, toggle: Boolean) {
        val provider = future.get()
        val preview = Preview.Builder().build()
        imageCapture = ImageCapture.Builder().build()
        val selector = if (toggle) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        // startCamera runs again on each resume, so the earlier use cases are released first.
        provider.unbindAll()
        // The non-null assertion holds because imageCapture was just assigned above; binding to
        // this fragment's lifecycle lets CameraX start and stop the camera with it.
        val camera = provider.bindToLifecycle(this, selector, preview, imageCapture!!)
        // The first call comes from onCreate, before the view exists.
        val viewFinder = binding?.viewFinder ?: return
        preview.setSurfaceProvider(viewFinder.surfaceProvider)
        // Pinch gestures reach ZoomScaleListener through this detector, which is handed to the
        // touch listener that gets the viewfinder's touch events.
        val scaleDetector = ScaleGestureDetector(requireContext(), ZoomScaleListener(camera.cameraInfo, camera.cameraControl))
        viewFinder.setOnTouchListener(CameraTouchListener(0, scaleDetector, this, camera.cameraControl))
    }

    /**
     * True only when the current ImageCapture has FLASH_MODE_ON; any other mode, or no capture
     * yet, reads false.
     */
    val isFlashOn: Boolean
        get() = imageCapture?.flashMode == ImageCapture.FLASH_MODE_ON

    /**
     * Acts on the current ImageCapture only; a later rebind builds a new one with the builder's
     * default flash mode.
     */
    fun enableFlash(on: Boolean) {
        imageCapture?.flashMode = if (on) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast requires the host activity to be a CameraActivity; without permission, the
        // request goes out with code 10 and the camera is started later in onResume.
        if (!(activity as CameraActivity).hasCameraPermission()) {
            ActivityCompat.requestPermissions(
                activity as CameraActivity, CameraActivity.CAMERA_PERMISSIONS,
                10
            )
        } else {
            startCamera(useFrontCamera)
        }

        // The result of mkdirs is ignored, so the exists() check below is what catches a folder
        // that could not be made.
        outputDirectory = requireActivity().externalMediaDirs.firstOrNull()?.let { file ->
            File(file, "Images").apply { mkdirs() }
        }
        if (outputDirectory == null || !outputDirectory!!.exists()) {
            outputDirectory = requireActivity().filesDir
        }

        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bind the layout's views, failing on the first required one that is missing
        val view = inflater.inflate(R.layout.fragment_camera, container, false)
        // missingId always holds the id being looked up, so when a lookup returns null the
        // exception names that view.
        var missingId = R.id.camera_button
        val cameraButton: FloatingActionButton? = view.findViewById(R.id.camera_button)
        if (cameraButton != null) {
            // The root is assumed to be a ConstraintLayout and is passed twice, as both the
            // binding root and cameraLayout.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.exit_button
            val exitButton: FloatingActionButton? = view.findViewById(R.id.exit_button)
            if (exitButton != null) {
                missingId = R.id.gallery_button
                val galleryButton: FloatingActionButton? = view.findViewById(R.id.gallery_button)
                if (galleryButton != null) {
                    missingId = R.id.pick_button
                    val pickButton: FloatingActionButton? = view.findViewById(R.id.pick_button)
                    if (pickButton != null) {
                        missingId = R.id.switch_button
                        val switchButton: FloatingActionButton? = view.findViewById(R.id.switch_button)
                        if (switchButton != null) {
                            missingId = R.id.viewFinder
                            val viewFinder: PreviewView? = view.findViewById(R.id.viewFinder)
                            if (viewFinder != null) {
                                binding = FragmentCameraBinding(
                                    rootLayout, cameraButton, rootLayout, exitButton,
                                    galleryButton, pickButton, switchButton, viewFinder
                                )

                                cameraLayout = binding!!.cameraLayout
                                cameraFab = binding!!.cameraButton

                                // Each button gets a CameraClickListener holding this fragment and
                                // a distinct code from 0 to 4.
                                binding!!.exitButton.setOnClickListener(CameraClickListener(this, 0))

                                binding!!.switchButton.setOnClickListener(CameraClickListener(this, 1))

                                cameraFab.setOnClickListener(CameraClickListener(this, 2))

                                binding!!.galleryButton.setOnClickListener(CameraClickListener(this, 3))

                                // The pick button is shown, enabled and given a listener only when
                                // the photo picker is available; otherwise it keeps its layout
                                // state and has no click handler.
                                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
                                    binding!!.pickButton.show()
                                    binding!!.pickButton.isEnabled = true
                                    binding!!.pickButton.setOnClickListener(CameraClickListener(this, 4))
                                }

                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once binding is null, a later bindCamera binds the camera but returns before touching
        // the preview or the viewfinder.
        binding = null
        cameraExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // Make sure that all permissions are still present, since the
        // user could have removed them while the app was in paused state.
        if ((activity as CameraActivity).hasCameraPermission()) {
            // Rebinds with the current useFrontCamera; unbindAll in bindCamera drops the use cases
            // from the previous resume.
            startCamera(useFrontCamera)
        }
        if (ContextCompat.checkSelfPermission(
                activity as CameraActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            (activity as CameraActivity).apply {
                try {
                    // Updates use the activity's locationRequest and reach its locationCallback on
                    // the main looper.
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                } catch (unlikely: SecurityException) {
                    // A SecurityException, thrown if permission is revoked between the check and
                    // the request, is only logged.
                    Log.e("CameraActivity", "Lost location permissions. Couldn't remove updates. $unlikely")
                }
            }
        }
    }

    // The updates asked for in onResume stop here; the next onResume asks again.
    override fun onPause() {
        // Removal runs without a permission check, whether or not onResume made a request.
        super.onPause()
        (activity as CameraActivity).apply { fusedLocationClient.removeLocationUpdates(locationCallback) }
    }

    override fun onStart() {
        super.onStart()
        // The first access here creates the listener through the lazy delegate.
        orientationWatcher.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationWatcher.disable()
    }
}
