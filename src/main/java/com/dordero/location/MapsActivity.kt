/*
 * Runs the Google Maps screen and holds the geocoding and photo helpers that both map screens
 * call. onCreate wires the views, the fused location client and text-to-speech, then asks for the
 * map. onMapReady adds the map listeners, starts observing saved places and draws one clickable
 * circle for each photo whose EXIF holds a location. Each resume checks location settings and each
 * pause removes updates.
 */
package com.dordero.location

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import app.location.ActionClickListener
import app.location.AddMarkersLambda
import app.location.AddressFormatter
import app.location.FileViewModel
import app.location.LocationUpdatesStarter
import app.location.FunctionObserver
import app.location.ImageDialogFragment
import app.location.InitListener
import app.location.LocationViewModel
import app.location.MapCircleListener
import app.location.MapInfoWindowAdapter
import app.location.MapLocationCallback
import app.location.MediaFileFilter
import app.location.ShowDialogCoroutine
import app.location.SuccessDispatcher
import app.location.toCoordinateString
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Google map of the saved places, the current place and the photos taken with a location. */
class MapsActivity : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Null until a fix is stored; until then updateAddress falls back to an empty string instead
     * of coordinates.
     */
    @JvmField var lastLocation: Location? = null
    /**
     * Set in onMapReady right after mapGoogle, so true means mapGoogle can be read; reading an
     * unset lateinit would throw.
     */
    @JvmField var mapReady = false
    lateinit var mapGoogle: GoogleMap
    lateinit var locationViewModel: LocationViewModel
    lateinit var locationProviderClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    @JvmField var isActive = false
    /**
     * Filled only in onMapReady, so a photo taken later gets no circle while this activity lives.
     */
    @JvmField val circles = mutableListOf<Circle>()
    @JvmField val mediaList = mutableListOf<File>()
    lateinit var imageView: ImageView
    /**
     * viewModels() returns a Lazy, and the view model is created on the first read of value, not
     * here.
     */
    @JvmField val viewModel: Lazy<FileViewModel> = viewModels()
    lateinit var mainLayout: CoordinatorLayout
    lateinit var fab: FloatingActionButton
    lateinit var addressText: TextView
    @JvmField var isTtsReady = false
    lateinit var textToSpeech: TextToSpeech

    /**
     * Decodes the resource anew on every call, so each marker gets its own bitmap.
     */
    private fun icon(id: Int): Bitmap = BitmapFactory.decodeResource(resources, id)

    /**
     * The getMapAsync call at the end is what later triggers onMapReady; nothing may touch
     * mapGoogle before that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)
        mainLayout = findViewById(R.id.main_layout)
        imageView = findViewById(R.id.image_view)
        fab = findViewById(R.id.fab)
        addressText = findViewById(R.id.address_text)
        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]
        locationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L).build()
        locationCallback = MapLocationCallback(this, 0)
        textToSpeech = TextToSpeech(this, InitListener(this, 4))
        fab.setOnClickListener { finish() }
        imageView.setOnClickListener {
            // Each tap shows a new ImageDialogFragment from a coroutine in the lifecycle scope.
            lifecycleScope.launch(block = ShowDialogCoroutine(ImageDialogFragment(), supportFragmentManager, null)
                    as suspend CoroutineScope.() -> Unit)
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        // Assigned before mapReady turns true, so any code that checks the flag finds the map set.
        mapGoogle = map
        mapReady = true
        map.setOnCircleClickListener(MapCircleListener(this))
        map.setInfoWindowAdapter(MapInfoWindowAdapter(layoutInflater))
        // The info-window click reuses ActionClickListener kind 3 by calling its onClick directly
        // with no view.
        map.setOnInfoWindowClickListener { ActionClickListener(3, it, this, icon(R.drawable.marker_white)).onClick(null) }
        // Observing starts here rather than in onCreate, so saved places reach AddMarkersLambda
        // only once a map exists.
        locationViewModel.locations.observe(this, FunctionObserver(0, AddMarkersLambda(Ref.ObjectRef(),
            icon(R.drawable.marker_blue), icon(R.drawable.marker_orange), icon(R.drawable.marker_green),
            icon(R.drawable.marker_purple), icon(R.drawable.marker_white), this)))
        // One circle per photo taken with a location; mediaList keeps the same order.
        photoDirectory(this).listFiles(MediaFileFilter(0))?.forEach { file ->
            val latLong = photoLatLong(file) ?: return@forEach
            // Each circle covers a 30 m radius around the EXIF position and is clickable, so
            // MapCircleListener receives taps. Photos without a location are skipped, and a null
            // listing skips the loop entirely.
            circles.add(map.addCircle(CircleOptions().center(LatLng(latLong[0], latLong[1])).radius(30.0)
                .strokeColor(getColor(R.color.purple_800)).fillColor(getColor(R.color.purple_200)).clickable(true)))
            mediaList.add(file)
        }
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        checkLocationSettings()
    }

    override fun onPause() {
        isActive = false
        // Updates stop on every pause, and the settings check on the next resume runs again.
        locationProviderClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    override fun onDestroy() {
        textToSpeech.shutdown()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 with RESULT_OK means the settings dialog was accepted, so the check runs
        // again.
        if (requestCode == 1 && resultCode == RESULT_OK) checkLocationSettings()
    }

    private fun checkLocationSettings() {
        val request = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        // The same MapCircleListener that handles circle taps also receives settings failures.
        LocationServices.getSettingsClient(this).checkLocationSettings(request)
            .addOnSuccessListener(SuccessDispatcher(3, LocationUpdatesStarter(this, 0)))
            .addOnFailureListener(MapCircleListener(this))
    }

    /**
     * Blocks on the Geocoder, so call it off the main thread.
     */
    fun lookupAddress(location: Location): AddressFormatter = geocodeAddress(this, location)

    /** The current place: camera there, an unsaved ("blue") marker with its address or coordinates. */
    fun showAddressResult(location: Location, address: AddressFormatter, mode: Int) {
        // A result that arrives before the map is ready is dropped, not kept for later.
        if (!mapReady) return
        val position = LatLng(location.latitude, location.longitude)
        // Only mode 0 moves the camera, to zoom 15; other modes leave the camera where it is.
        if (mode == 0) mapGoogle.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        val snippet = if (address.status == 0) address.normalizedAddress else coordinatesText(location)
        // Each call adds one more marker and removes none, tagged "blue".
        mapGoogle.addMarker(MarkerOptions().position(position).title(getString(R.string.current_place)).snippet(snippet)
            .icon(BitmapDescriptorFactory.fromBitmap(icon(R.drawable.marker_new))))?.tag = "blue"
    }

    fun updateAddress(address: String) {
        // An empty address shows lastLocation's coordinates, or nothing before the first fix. The
        // same text is spoken once the engine is ready.
        val text = address.ifEmpty { lastLocation?.let(::coordinatesText) ?: "" }
        addressText.text = text
        if (isTtsReady) textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "address")
    }
}

/**
 * Formats both values with six decimals. For example, 52.52 and 13.405 give "52.520000,
 * 13.405000".
 */
fun coordinatesText(location: Location) =
    "${location.latitude.toCoordinateString()}, ${location.longitude.toCoordinateString()}"

/** Blocking reverse geocode in the `locale_value` language; `status` 1 marks a failed lookup. */
fun geocodeAddress(context: Context, location: Location): AddressFormatter {
    // "off" means the device locale; any other value is used as the language of the lookup.
    val language = PreferenceManager.getDefaultSharedPreferences(context).getString("locale_value", "off")
    val locale = if (language != "off") Locale(language.toString()) else Locale.getDefault()
    val address = AddressFormatter(locale.toString())
    // Status starts at 1 and becomes 0 only after address lines are read, so an empty result or a
    // caught exception returns a failed lookup.
    address.status = 1
    try {
        // Asks for at most one result; a null or empty list leaves the failed status.
        val result = Geocoder(context, locale).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        if (result != null) {
            // Joins all address lines with newlines. For example, "Main St 1" and "Berlin" give
            // "Main St 1\nBerlin". A result with no lines has maxAddressLineIndex -1, giving an
            // empty range, so the address is empty with status 0.
            address.setAddress((0..result.maxAddressLineIndex).joinToString("\n") { result.getAddressLine(it) })
            address.status = 0
        }
    } catch (e: IOException) {
        Log.e("Geocoder", e.toString())
    } catch (e: IllegalArgumentException) {
        Log.e("Geocoder", e.toString())
    }
    return address
}

/** Where CameraActivity keeps its photos. */
fun photoDirectory(context: Context): File =
    context.externalMediaDirs.firstOrNull()?.let { File(it, "Images") }?.takeIf { it.exists() } ?: context.filesDir

/**
 * Returns latitude and longitude, in that order, from the EXIF GPS tags; returns null when the
 * tags are missing or the file can't be read.
 */
fun photoLatLong(file: File): DoubleArray? = try {
    ExifInterface(file).latLong
} catch (e: IOException) {
    null
}
