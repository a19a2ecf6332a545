/*
 * Exercises the Google Maps screen without the map service by wrapping a real GoogleMap around
 * reflective proxies and handing it to onMapReady. FakeGoogleMap records every added marker and
 * circle, the last camera update, and each argument passed to a delegate call whose name starts
 * with "set". Its helpers call those recorded listeners to replay info-window clicks, info
 * contents and circle taps. The constructor also installs proxy factories in
 * BitmapDescriptorFactory and CameraUpdateFactory, so descriptors and camera updates made
 * afterwards unwrap to plain values. Locations go straight into locationCallback, and the settings
 * callbacks are driven through the app's listener classes.
 */
package com.dordero.location

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.location.LocationUpdatesStarter
import app.location.ImageDialogFragment
import app.location.SuccessDispatcher
import com.dordero.location.MapKit.fix
import com.dordero.location.MapKit.photoAt
import com.dordero.location.MapKit.place
import com.dordero.location.MapKit.savePlaces
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzl
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzad
import com.google.android.gms.maps.internal.zzx
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/** Plays Google's map service: a GoogleMap around a proxy delegate that keeps markers, circles, camera and listeners. */
class FakeGoogleMap {
    /**
     * Position, title and snippet are copied once from the options. Tag and icon stay writable
     * because the delegate's zzz and zzt calls replace them. Options without an icon fail on the
     * !!.
     */
    class FakeMarker(options: MarkerOptions) {
        val position: LatLng = options.position
        val title: String? = options.title
        val snippet: String? = options.snippet
        var tag: Any? = null
        /**
         * The icon unwraps to whatever the descriptor proxy wrapped; in the first test this is a
         * Bitmap.
         */
        var icon: Any? = ObjectWrapper.unwrap(options.icon!!.zza())
        /**
         * This is set in marker() right after construction, because the proxy it holds compares
         * against itself.
         */
        lateinit var delegate: zzah
    }

    val markers = mutableListOf<FakeMarker>()
    val circles = mutableListOf<Pair<CircleOptions, zzl>>()
    /**
     * Holds the last moveCamera or animateCamera argument. The camera factory wraps its arguments
     * as a list, so camera[0] is the LatLng the app passed.
     */
    var camera: List<*>? = null
    /**
     * Keyed by delegate method name, such as setOnCircleClickListener. A later call with the same
     * name replaces the earlier value, and a null argument is stored as null.
     */
    val listeners = HashMap<String, Any?>()

    /**
     * Identity equals, identity hashCode, the type name and a null binder are answered here, and
     * every other call goes to answer. A null answer becomes the return type's default, so a
     * method returning a primitive does not unbox null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m: Method, args ->
            val a = args ?: emptyArray()
            when (m.name) {
                "equals" -> self === a[0]
                "hashCode" -> System.identityHashCode(self)
                "toString" -> type.simpleName
                "asBinder" -> null
                else -> answer(m.name, a) ?: defaultOf(m.returnType)
            }
        })

    /**
     * Covers boolean, int and float returns; every other type gets null.
     */
    private fun defaultOf(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        else -> null
    }

    private fun wrap(value: Any): IObjectWrapper = ObjectWrapper.wrap(value)

    /**
     * Records a FakeMarker and returns a delegate that serves its getters: zzj gives the position,
     * zzl the snippet, zzm the title and zzi the wrapped tag. zzz and zzt store an unwrapped tag
     * or icon, and zzE compares its argument with this delegate by identity.
     */
    private fun marker(options: MarkerOptions): zzah {
        val state = FakeMarker(options).also { markers.add(it) }
        state.delegate = proxy(zzah::class.java) { name, a ->
            when (name) {
                "zzj" -> state.position
                "zzl" -> state.snippet
                "zzm" -> state.title
                "zzi" -> state.tag?.let { wrap(it) }
                "zzz" -> { state.tag = ObjectWrapper.unwrap(a[0] as IObjectWrapper); null }
                "zzt" -> { state.icon = ObjectWrapper.unwrap(a[0] as IObjectWrapper); null }
                "zzE" -> a[0] === state.delegate
                else -> null
            }
        }
        return state.delegate
    }

    val map: GoogleMap

    init {
        // The descriptor factory wraps its first argument, or "default" when the call has none.
        // The camera factory wraps all its arguments, so a call with a LatLng and a zoom becomes a
        // two-item list.
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zzi::class.java) { _, a -> wrap(a.firstOrNull() ?: "default") })
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, a -> wrap(a.toList()) })
        map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { name, a ->
            when (name) {
                "addMarker" -> marker(a[0] as MarkerOptions)
                "addCircle" -> {
                    // zzy answers by identity with the circle's own proxy, so the variable is
                    // declared before the proxy that captures it.
                    lateinit var circle: zzl
                    circle = proxy(zzl::class.java) { n, b -> if (n == "zzy") b[0] === circle else null }
                    circles.add(a[0] as CircleOptions to circle)
                    circle
                }
                "moveCamera", "animateCamera" -> { camera = ObjectWrapper.unwrap(a[0] as IObjectWrapper) as List<*>; null }
                else -> { if (name.startsWith("set")) listeners[name] = a[0]; null }
            }
        })
    }

    /**
     * Each helper casts a recorded listener and calls it with the marker's delegate, as the map
     * would. It fails if the activity never set that listener.
     */
    fun clickInfoWindow(marker: FakeMarker) = (listeners["setOnInfoWindowClickListener"] as zzad).zzb(marker.delegate)

    fun infoContents(marker: FakeMarker) =
        ObjectWrapper.unwrap((listeners["setInfoWindowAdapter"] as com.google.android.gms.maps.internal.zzi).zzb(marker.delegate)) as View

    /**
     * The index follows the order in which the circles were added.
     */
    fun clickCircle(index: Int) = (listeners["setOnCircleClickListener"] as zzx).zzb(circles[index].second)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestGeocoder::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapsActivityTest {
    @Before
    fun setUp() {
        ServiceKit.resetDatabase()
        TestGeocoder.answer(null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Opens the screen; the map service's part is played by handing its OnMapReadyCallback a fake map. */
    private fun open(): Pair<MapsActivity, FakeGoogleMap> {
        // onMapReady is called by hand after setup(). The idle that follows lets the photo test
        // count circles straight away, without waiting.
        val a = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        val fake = FakeGoogleMap()
        a.onMapReady(fake.map)
        CameraTestSupport.idle()
        return a to fake
    }

    @Test
    fun savedPlacesAppearAsColouredMarkersAndTheInfoWindowSavesAPlace() {
        savePlaces(place("a", 2, 48.0, 11.0))
        val (a, fake) = open()
        ServiceKit.waitFor("marker") { fake.markers.size == 1 }
        val saved = fake.markers[0]
        // A place saved with colour 2 gets the tag "red" and the ORANGE icon, and its snippet is
        // the text it was saved with.
        assertEquals("Place a", saved.snippet)
        assertEquals("red", saved.tag)
        assertEquals(MapKit.ORANGE, (saved.icon as android.graphics.Bitmap).run { getPixel(width / 2, height / 2) })
        val popup = fake.infoContents(saved)
        assertEquals("Place a", popup.findViewById<TextView>(R.id.snippet).text)

        TestGeocoder.answer(ServiceKit.mainStreet())
        // Once the geocoder answers, one location adds a current-location marker tagged "blue".
        // Clicking its info window saves it, and afterwards its tag is "red" like any saved place.
        a.locationCallback.onLocationResult(LocationResult.create(listOf(fix(48.1, 11.5))))
        ServiceKit.waitFor("current place") { fake.markers.any { it.tag == "blue" } }
        val current = fake.markers.first { it.tag == "blue" }
        fake.clickInfoWindow(current)
        ServiceKit.waitFor("saved current place") { "12 Main Street, Springfield, USA" in ServiceKit.savedAddresses() }
        assertEquals("red", current.tag)
    }

    @Test
    fun firstFixMovesTheCameraAndShowsTheAddress() {
        TestGeocoder.answer(ServiceKit.mainStreet())
        val (a, fake) = open()
        a.locationCallback.onLocationResult(LocationResult.create(listOf(fix(48.1, 11.5))))
        ServiceKit.waitFor("address") { a.addressText.text.isNotEmpty() }
        assertEquals("12 Main Street, Springfield, USA", a.addressText.text)
        // camera[0] is the first argument the camera factory received.
        assertEquals(LatLng(48.1, 11.5), fake.camera!![0])
    }

    @Test
    fun emptyGeocoderShowsTheCoordinates() {
        val (a, fake) = open()
        a.locationCallback.onLocationResult(LocationResult.create(listOf(fix(48.1, 11.5))))
        ServiceKit.waitFor("coordinates") { a.addressText.text.isNotEmpty() }
        assertEquals("48.100000, 11.500000", a.addressText.text)
        // With no geocoder answer, the address line and the single marker snippet both use
        // six-decimal coordinates.
        assertEquals("48.100000, 11.500000", fake.markers.single().snippet)
    }

    @Test
    fun photosWithALocationAreCirclesAndATapShowsThePhoto() {
        CameraTestSupport.freshPicasso()
        photoAt("IMG_1.jpg", doubleArrayOf(40.4, -3.7))
        // IMG_2.jpg has no GPS tags, so it is missing from both the circles and mediaList.
        photoAt("IMG_2.jpg", null)
        val (a, fake) = open()
        assertEquals(1, fake.circles.size)
        assertEquals(listOf("IMG_1.jpg"), a.mediaList.map { it.name })
        assertEquals(40.4, fake.circles[0].first.center!!.latitude, 1e-4)

        // Tapping the only circle selects IMG_1.jpg in viewModel. A click on imageView then shows
        // ImageDialogFragment under the tag image_dialog.
        fake.clickCircle(0)
        assertEquals("IMG_1.jpg", a.viewModel.value.file!!.name)
        a.imageView.performClick()
        CameraTestSupport.idle()
        assertNotNull(a.supportFragmentManager.findFragmentByTag("image_dialog") as ImageDialogFragment?)
    }

    @Test
    fun settingsFailureOpensTheResolutionAndSuccessStartsUpdates() {
        val (a, _) = open()
        val resolution = PendingIntent.getActivity(a, 0, Intent("fix"), PendingIntent.FLAG_IMMUTABLE)
        // MapCircleListener's onFailure receives a status carrying a resolution, and the activity
        // must start it with request code 1.
        app.location.MapCircleListener(a).onFailure(ResolvableApiException(Status(6, "settings", resolution)))
        assertEquals(1, shadowOf(a).lastIntentSenderRequest.requestCode)

        val client = ServiceKit.FakeLocationClient()
        // The fake client replaces the activity's client before the success arrives, so exactly
        // one request shows that LocationUpdatesStarter asked this client.
        a.locationProviderClient = client.client
        SuccessDispatcher(3, LocationUpdatesStarter(a, 0)).onSuccess(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
        assertTrue(client.requests == 1)
    }
}
