/*
 * Hosts a camera fragment and copies images into an app folder, either one sent in through an
 * ACTION_SEND intent or several from the photo picker. Each copied file's name is stored under
 * "photo_widget" in preferences, and then an update is broadcast to the photo widget. onCreate
 * must run before anything else: it assigns every lateinit field and registers the picker
 * launcher, which the other methods use. Location updates are configured in onCreate but only
 * requested by onPhotoSaved. Denied camera permission in the result callback ends the activity.
 */
package com.dordero.location

import app.location.CameraNavigationCoroutine
import app.location.NavigateToCameraCoroutine
import app.location.LocationUpdateCallback

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.SharedPreferences
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.provider.OpenableColumns
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.internal.Ref

class CameraActivity : AppCompatActivity() {
	
	/**
	 * Stays null when the photo picker is unavailable, so callers must check it before launching.
	 */
	@JvmField
	var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
	
	
	companion object {
		@JvmField
		val CAMERA_PERMISSIONS = arrayOf(
			Manifest.permission.CAMERA
		)
		/**
		 * lastLocation starts out referring to this same shared instance.
		 */
		@JvmField
		val ZERO_LOCATION = Location("location").apply {
			latitude = 0.0
			longitude = 0.0
		}
	}
	
	/**
	 * Assigned in onCreate; reading one before then throws UninitializedPropertyAccessException.
	 */
	lateinit var prefs: SharedPreferences
	lateinit var outputDirectory: File
	lateinit var fusedLocationClient: FusedLocationProviderClient
	lateinit var locationRequest: LocationRequest
	lateinit var locationCallback: LocationUpdateCallback
	@JvmField
	var lastLocation = ZERO_LOCATION
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val itemView = layoutInflater.inflate(
			R.layout.activity_camera, null, false
		)
		
		var message = "Missing required view with ID: "
		val cameraHostFragment = itemView.findViewById<FragmentContainerView>(R.id.camera_host_fragment)
		// The layout is inflated without a parent and checked for the fragment container before
		// use. A missing container throws with the resource name in the message.
		if (cameraHostFragment == null) {
			message = message + itemView.resources.getResourceName(R.id.camera_host_fragment)
			throw NullPointerException(message)
		} else {
			// The root view must be a ConstraintLayout, or this cast throws.
			setContentView(itemView as ConstraintLayout)
			outputDirectory = resolveOutputDirectory()
			prefs = getSharedPreferences("com.dordero.location", MODE_PRIVATE)
			val action = intent?.action
			
			// Only an image sent with ACTION_SEND is copied; any other intent goes straight to the
			// location setup.
			if (action == Intent.ACTION_SEND && intent.type?.startsWith("image/") == true) {
				val uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
				if (uri != null) {
					val fileStream = contentResolver.openInputStream(uri)
					contentResolver.query(
						uri,
						null, null, null, null
					).use { cursor ->
						if (cursor != null) {
							val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
							// No name column, no row or a null name: nothing is written.
							val fileName = (if (columnIndex >= 0 && cursor.moveToFirst()) cursor.getString(columnIndex) else null) ?: return@use
							// The provider's display name is used as given, and the file is kept
							// only when its canonical path lies inside the output directory. A
							// name such as "../x" therefore writes nothing.
							File(outputDirectory, fileName).takeIf { isInsideOutputDirectory(it) }?.apply {
								fileStream.use { input ->
									FileOutputStream(this).use { output ->
										if (input != null) {
											input.copyTo(output)
										} else {
											createNewFile()
										}
										
										// commit writes synchronously, so the name is stored
										// before the widget update is sent.
										prefs.edit()
											.putString("photo_widget", fileName)
											.commit()
										
										sendWidgetUpdate()
										
										// Navigation starts only if camera permission is already
										// held; nothing here asks for it.
										if (hasCameraPermission()) {
											CoroutineScope(Dispatchers.Main).launch { CameraNavigationCoroutine(this@CameraActivity).run() }
										}
									}
								}
							}
						}
					}
					// Closed here too, for the cases above that write nothing.
					fileStream?.close()
				}
			}
			fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
			// Fixes come every 500 ms, at most every 250 ms, batched for up to 650 ms.
			locationRequest = LocationRequest.create().apply {
				interval = 500
				fastestInterval = 250
				maxWaitTime = 650
				priority = Priority.PRIORITY_HIGH_ACCURACY
			}
			
			locationCallback = LocationUpdateCallback(Ref.IntRef(), this, 0)
			
			// Registration happens during onCreate, because activity result launchers must be
			// registered before the activity is started.
			if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
				pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris -> onPhotosPicked(uris) }
			}
			
		}
	}
	
	fun resolveOutputDirectory(): File {
		// Uses an Images folder in the first external media directory. If there is no such
		// directory or the folder does not exist after mkdirs, internal filesDir is used instead.
		val mediaDir = this.externalMediaDirs.firstOrNull()?.let {
			File(it, "Images").apply { mkdirs() }
		}
		return if (mediaDir != null && mediaDir.exists()) mediaDir else this.filesDir
	}
	
	private fun isInsideOutputDirectory(file: File): Boolean {
		val base = outputDirectory.canonicalPath
		// The separator is appended so that a sibling such as "Images2" does not match, and the
		// directory itself does not count as inside.
		return file.canonicalPath.startsWith(base + File.separator)
	}
	
	fun hasCameraPermission() =
		ContextCompat.checkSelfPermission(baseContext, CAMERA_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
	
	fun onPhotosPicked(list: List<Uri>) {
		// Each picked uri is copied in turn and triggers its own widget update, so the stored name
		// ends as that of the last file copied. A file with the same name is overwritten.
		for (uri in list) {
			val openInputStream = contentResolver.openInputStream(uri)
			// Queried only to read the display name; the provider may return a null cursor, in
			// which case this uri is skipped, as it is with no name column, no row or a null name.
			contentResolver.query(uri, null, null, null, null).use { cursor ->
				if (cursor == null) {
					return@use
				}
				val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
				var fileName = (if (columnIndex >= 0 && cursor.moveToFirst()) cursor.getString(columnIndex) else null) ?: return@use
				// Only the last path segment is used, so the copy stays inside the photo directory
				fileName = File(fileName).name
				val file = File(outputDirectory, fileName)
				openInputStream.use {
					FileOutputStream(file).use { fileOutputStream ->
						if (openInputStream != null) {
							openInputStream.copyTo(fileOutputStream)
						}
						else {
							file.createNewFile()
						}
						prefs.edit().putString("photo_widget", fileName).commit()
						sendWidgetUpdate()
					}
				}
			}
			// A skipped uri's stream is closed here.
			openInputStream?.close()
		}
	}
	
	// A saved photo asks for fresh fixes, so the next photo is tagged where it is taken.
	fun onPhotoSaved() {
		// Only fine location is checked, and updates go to locationCallback on the main looper.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			try {
				fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
			} catch (unlikely: SecurityException) {
				Log.e("CameraActivity", "Lost location permissions. $unlikely")
			}
		}
	}
	
	fun sendWidgetUpdate() {
		// An explicit broadcast to PhotoAppWidget carries all of its widget ids; the array is
		// empty when no widget is placed.
		val intent = Intent(this, PhotoAppWidget::class.java)
		intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
		
		val widgetManager = AppWidgetManager.getInstance(this.application)
		val widgetIds = widgetManager.getAppWidgetIds(ComponentName(this.application, PhotoAppWidget::class.java))
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
		
		this.sendBroadcast(intent)
	}
	
	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		// Only request code 10 is handled. launchWhenStarted waits until the activity is started,
		// and denial finishes the activity.
		if (requestCode == 10) {
			if (hasCameraPermission()) {
				lifecycleScope.launchWhenStarted(NavigateToCameraCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
			} else {
				finish()
			}
		}
	}
	

}
