package com.dordero.location

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.m_2
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.work.impl.b_2

import app.CameraButtonListener
import app.location.CameraOrientationListener

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment : Fragment() {
    private var binding: m_2? = null

    private var imageCapture: ImageCapture? = null
    /**
     * Lazy so requireContext is called only once the fragment is attached, on the first onStart.
     */
    private val orientationWatcher by lazy {
        CameraOrientationListener(requireContext())
    }

    private var outputDirectory: File? = null
    private lateinit var cameraExecutor: ExecutorService

    private var cameraLayout: ConstraintLayout? = null
    private lateinit var cameraFab: FloatingActionButton

    private var useFrontCamera = false

    private fun startCamera(toggle: Boolean) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The callback runs on the main executor only after the provider future completes, so
        // nothing here waits on it. The toggle value is captured now and passed to the callback.
        cameraProviderFuture.addListener(
            b_2(cameraProviderFuture, this, toggle, 6),
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without permissions the camera is not started here. onResume starts it once all
        // permissions are granted, and request code 10 is passed back to the activity's permission
        // result callback.
        if (!(activity as CameraActivity).allPermissionsGranted()) {
            ActivityCompat.requestPermissions(
                activity as CameraActivity, CameraActivity.REQUIRED_PERMISSIONS,
                10
            )
        } else {
            startCamera(useFrontCamera)
        }

        // firstOrNull gives null when there are no external media dirs. The Images folder is
        // created on the first run.
        outputDirectory = requireActivity().externalMediaDirs.firstOrNull()?.let { file ->
            File(file, "Images").apply { mkdirs() }
        }
        // Falls back to internal app storage when there is no external media dir or mkdirs did not
        // create the folder.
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
        // missingId always holds the ID of the view currently being looked up, so the exception
        // names the first required view that is absent.
        var missingId = R.id.camera_button
        val cameraButton: FloatingActionButton? = ViewBindings.a(R.id.camera_button, view)
        if (cameraButton != null) {
            // The layout root must be a ConstraintLayout; any other root throws ClassCastException
            // here.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.exit_button
            val exitButton: FloatingActionButton? = ViewBindings.a(R.id.exit_button, view)
            if (exitButton != null) {
                missingId = R.id.gallery_button
                val galleryButton: FloatingActionButton? = ViewBindings.a(R.id.gallery_button, view)
                if (galleryButton != null) {
                    missingId = R.id.pick_button
                    val pickButton: FloatingActionButton? = ViewBindings.a(R.id.pick_button, view)
                    if (pickButton != null) {
                        missingId = R.id.switch_button
                        val switchButton: FloatingActionButton? = ViewBindings.a(R.id.switch_button, view)
                        if (switchButton != null) {
                            missingId = R.id.viewFinder
                            val viewFinder: PreviewView? = ViewBindings.a(R.id.viewFinder, view)
                            if (viewFinder != null) {
                                binding = m_2(
                                    rootLayout, cameraButton, rootLayout, exitButton,
                                    galleryButton, pickButton, switchButton, viewFinder, 4
                                )

                                cameraLayout = binding!!.f as ConstraintLayout
                                cameraFab = binding!!.d as FloatingActionButton

                                (binding!!.g as FloatingActionButton).setOnClickListener(CameraButtonListener(this, 0))

                                (binding!!.j as FloatingActionButton).setOnClickListener(CameraButtonListener(this, 1))

                                cameraFab.setOnClickListener(CameraButtonListener(this, 2))

                                (binding!!.h as FloatingActionButton).setOnClickListener(CameraButtonListener(this, 3))

                                // The pick button is enabled and wired only when the system photo
                                // picker is available; otherwise it keeps its state from the
                                // layout.
                                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(requireContext())) {
                                    (binding!!.i as FloatingActionButton).k(null, true)
                                    (binding!!.i as FloatingActionButton).isEnabled = true
                                    (binding!!.i as FloatingActionButton).setOnClickListener(CameraButtonListener(this, 4))
                                }

                                return binding!!.c as ConstraintLayout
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
        // Drops view references once the view is gone.
        binding = null
        // Stops new tasks; tasks already submitted still run.
        cameraExecutor.shutdown()
    }

    override fun onResume() {
        super.onResume()
        // Make sure that all permissions are still present, since the
        // user could have removed them while the app was in paused state.
        if ((activity as CameraActivity).allPermissionsGranted()) {
            // Runs on every resume because permissions may have been revoked while paused.
            startCamera(useFrontCamera)
        }
        if (ContextCompat.checkSelfPermission(
                activity as CameraActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            (activity as CameraActivity).apply {
                try {
                    fusedLocationClient.requestLocationUpdates(
                        locationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    )
                } catch (unlikely: SecurityException) {
                    // Permission is checked just above but can be revoked before this call; the
                    // failure is only logged and no updates are requested.
                    Log.e("CameraActivity", "Lost location permissions. Couldn't remove updates. $unlikely")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Orientation events are tracked only between onStart and onStop.
        orientationWatcher.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationWatcher.disable()
    }
}
