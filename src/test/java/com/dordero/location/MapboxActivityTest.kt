/*
 * Drives the Mapbox map screen under Robolectric, using MapKit to store places, build locations
 * and write geotagged photos before the screen opens. setUp resets the database, clears
 * TestGeocoder's answer and grants fine location. open() then builds the activity and waits until
 * isMapReady, and only then does anything touch the map. Markers are read from every annotation
 * manager, and a marker's colour is the centre pixel of its icon bitmap. Taps are replayed by
 * calling the owning manager's click listeners. Locations are pushed straight into
 * locationCallback, so no real location client is involved.
 */
package com.dordero.location

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.widget.Button
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.Observer
import com.dordero.location.database.LocationDatabase
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationResult
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.locationcomponent.location
import kotlinx.coroutines.runBlocking
import location.data.LocationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.dordero.location.MapKit.NEW
import com.dordero.location.MapKit.ORANGE
import com.dordero.location.MapKit.WHITE
import com.dordero.location.MapKit.fix
import com.dordero.location.MapKit.photoAt
import com.dordero.location.MapKit.place
import com.dordero.location.MapKit.savePlaces
import java.io.File

/** Places, fixes, photos and marker colours shared by the two map-screen tests. */
object MapKit {
    // Centre colours of the marker art (res/drawable/marker_*.png).
    val ORANGE = 0xFFFB8C00.toInt()
    /**
     * In the first test, a place saved with colour 2 shows ORANGE and a place saved with a null
     * colour shows WHITE.
     */
    val WHITE = 0xFFFFFFFF.toInt()
    /**
     * A marker placed by a long-press lookup shows NEW until it is saved.
     */
    val NEW = 0xFFE53935.toInt()

    /**
     * The defaults put every place at 48.0, 11.0, so tests that only count markers need not pick
     * coordinates. The Google map test shows the "Place <id>" text as the marker snippet.
     */
    fun place(id: String, color: Int?, lat: Double = 48.0, lng: Double = 11.0) = LocationEntity(id, 1L, "Place $id", lat, lng, color)

    /**
     * Only latitude and longitude are set, under the provider name "fused". Tests wrap the result
     * in LocationResult.create and hand it to locationCallback.
     */
    fun fix(lat: Double, lng: Double) = Location("fused").apply { latitude = lat; longitude = lng }

    /** Saves the places before the screen opens. */
    fun savePlaces(vararg places: LocationEntity) = runBlocking {
        // runBlocking returns only after every insert has finished, so all places are stored
        // before the activity makes its first query.
        places.forEach { LocationDatabase.getDatabase(RuntimeEnvironment.getApplication()).locationDao().insert(it) }
    }

    /** A JPEG in CameraActivity's photo folder, with a GPS position when one is given. */
    fun photoAt(name: String, latLong: DoubleArray?): File {
        // With a null latLong the JPEG gets no GPS tags, and MapsActivityTest expects such a photo
        // to get no circle. saveAttributes writes the tags back into the file.
        return CameraTestSupport.photo(photoDirectory(RuntimeEnvironment.getApplication()), name).also { file ->
            if (latLong != null) ExifInterface(file).apply { setLatLong(latLong[0], latLong[1]); saveAttributes() }
        }
    }
}

/**
 * NATIVE graphics gives the marker bitmaps real pixels for colourOf to read. The TestGeocoder
 * shadow returns whatever address the test last handed to answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestGeocoder::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapboxActivityTest {
    @Before
    fun setUp() {
        // Clearing the database and the geocoder answer keeps one test's places and addresses out
        // of the next. With no answer, a location is labelled with its coordinates.
        ServiceKit.resetDatabase()
        TestGeocoder.answer(null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Returns the activity only after waitFor has seen isMapReady, so marker and camera checks run
     * against a loaded style.
     */
    private fun open(): MapboxActivity =
        Robolectric.buildActivity(MapboxActivity::class.java).setup().get().also { a -> ServiceKit.waitFor("style") { a.isMapReady } }

    /**
     * Flattens the annotations of every manager, so the count covers saved places and the
     * current-location marker together.
     */
    private fun MapboxActivity.markers() = mapView.annotations.managers.flatMap { it.annotations }

    /**
     * Reads the pixel at the centre of the icon, so a 64-pixel icon is sampled at (32, 32). A
     * marker without an icon bitmap fails on the !!.
     */
    private fun MapboxActivity.colourOf(marker: PointAnnotation) = marker.iconImageBitmap!!.run { getPixel(width / 2, height / 2) }

    /** The user taps [marker]: its manager tells its click listeners. */
    private fun MapboxActivity.tap(marker: PointAnnotation) =
        mapView.annotations.managers.first { marker in it.annotations }.clickListeners.forEach { it.onAnnotationClick(marker) }

    /**
     * single() fails unless exactly one info window is shown.
     */
    private fun MapboxActivity.infoWindow() = mapView.viewAnnotationManager.annotations.keys.single()

    @Test
    fun styleLoadShowsSavedPlacesInTheirColoursAndTrackingMarksTheFix() {
        savePlaces(place("a", 2), place("b", null))
        TestGeocoder.answer(ServiceKit.mainStreet())
        val a = open()
        ServiceKit.waitFor("saved places") { a.markers().size == 2 }
        assertEquals(setOf(ORANGE, WHITE), a.markers().map { a.colourOf(it) }.toSet())
        assertTrue(a.mapView.location.settings.enabled)

        // One location at 48.1, 11.5 adds a third marker carrying the geocoded address and centres
        // the camera there. It also leaves no indicator position listener registered.
        a.locationCallback.onLocationResult(LocationResult.create(listOf(fix(48.1, 11.5))))
        ServiceKit.waitFor("start marker") { a.markers().size == 3 }
        assertEquals("12 Main Street, Springfield, USA", a.markers().last().data!!.asString)
        assertEquals(Point.fromLngLat(11.5, 48.1), a.mapboxMap.center)
        assertTrue(a.mapView.location.indicatorPositionListeners.isEmpty())
    }

    @Test
    fun emptyGeocoderLabelsTheFixWithItsCoordinates() {
        val a = open()
        // With setUp's empty geocoder answer, the label gives each coordinate with six decimals,
        // so 48.1 becomes 48.100000.
        a.locationCallback.onLocationResult(LocationResult.create(listOf(fix(48.1, 11.5))))
        ServiceKit.waitFor("start marker") { a.markers().size == 1 }
        a.tap(a.markers()[0])
        assertEquals("48.100000, 11.500000", a.infoWindow().findViewById<TextView>(R.id.annotation).text)
    }

    @Test
    fun longPressLooksUpThePointAndSaveStoresIt() {
        TestGeocoder.answer(ServiceKit.mainStreet())
        val a = open()
        val point = Point.fromLngLat(2.35, 48.85)
        // Every registered long-click listener receives the point. fromLngLat takes longitude
        // first, so the point is latitude 48.85, longitude 2.35.
        a.mapboxMap.mapLongClickListeners.forEach { it.onMapLongClick(point) }
        ServiceKit.waitFor("looked-up marker") { a.markers().size == 1 }
        val marker = a.markers()[0]
        assertEquals(NEW, a.colourOf(marker))

        a.tap(marker)
        assertEquals("12 Main Street, Springfield, USA", a.infoWindow().findViewById<TextView>(R.id.annotation).text)
        assertEquals(point, a.mapboxMap.center)
        a.infoWindow().findViewById<Button>(R.id.close_button).performClick()
        // The close button removes the info window's view annotation, which leaves none.
        assertTrue(a.mapView.viewAnnotationManager.annotations.isEmpty())

        // Save stores the looked-up address, which ServiceKit.savedAddresses reads back from the
        // database.
        a.binding.saveButton.performClick()
        ServiceKit.waitFor("saved place") { ServiceKit.savedAddresses() == listOf("12 Main Street, Springfield, USA") }
    }

    @Test
    fun buttonsCloseOpenTheCameraAndSwitchTheStyle() {
        val a = open()
        a.binding.cameraButton.performClick()
        assertEquals(CameraActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        a.binding.styleButton.performClick()
        // The style changes only after the queued work runs, so the test idles before reading
        // styleURI. The first press switches to satellite streets and the second press switches
        // back to streets.
        CameraTestSupport.idle()
        assertEquals("mapbox://styles/mapbox/satellite-streets-v12", a.mapboxMap.style!!.styleURI)
        a.binding.styleButton.performClick()
        CameraTestSupport.idle()
        assertEquals("mapbox://styles/mapbox/streets-v12", a.mapboxMap.style!!.styleURI)
        a.binding.closeButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun lastPhotoButtonGoesToWhereThePhotoWasTaken() {
        // Only a photo with GPS tags gives the button a place to go. The centre is compared within
        // 1e-4, because EXIF stores the position as rationals.
        photoAt("IMG_1.jpg", doubleArrayOf(40.4, -3.7))
        val a = open()
        a.binding.photoButton.performClick()
        assertEquals(40.4, a.mapboxMap.center!!.latitude(), 1e-4)
        assertEquals(-3.7, a.mapboxMap.center!!.longitude(), 1e-4)
    }

    @Test
    fun markersToggledTwiceShowEachPlaceOnceAndStayHiddenOnChange() {
        savePlaces(place("a", 1))
        val a = open()
        ServiceKit.waitFor("saved place") { a.markers().size == 1 }
        // The first press hides every marker at once. The second press brings the single place
        // back.
        a.binding.markersButton.performClick()
        assertEquals(0, a.markers().size)
        a.binding.markersButton.performClick()
        ServiceKit.waitFor("shown again") { a.markers().size == 1 }

        // The third press hides the markers again. The test then observes the view model's
        // LiveData directly, so seen reaches 2 once the new place is stored, while the map still
        // shows no marker.
        a.binding.markersButton.performClick()
        var seen = 0
        @Suppress("UNCHECKED_CAST")
        (a.locationViewModel.locations as androidx.lifecycle.LiveData<List<LocationEntity>>).observe(a, Observer { seen = it.size })
        savePlaces(place("b", 3))
        ServiceKit.waitFor("database change") { seen == 2 }
        assertEquals(0, a.markers().size)
    }

    @Test
    fun resolvableSettingsFailureOpensTheResolution() {
        val a = open()
        val resolution = PendingIntent.getActivity(a, 0, Intent("fix"), PendingIntent.FLAG_IMMUTABLE)
        // The status code 6 comes with a resolution PendingIntent. The activity must start it as
        // an intent-sender request with request code 1.
        a.onFailure(ResolvableApiException(Status(6, "settings", resolution)))
        assertEquals(1, shadowOf(a).lastIntentSenderRequest.requestCode)
    }
}
