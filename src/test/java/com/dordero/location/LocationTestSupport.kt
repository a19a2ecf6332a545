package com.dordero.location

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dordero.location.database.LocationDatabase
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale

/** The geocoder: the app makes a new Geocoder per lookup, so the answer is shared. */
@Implements(Geocoder::class)
class TestGeocoder {
    /**
     * The state sits in the companion because every lookup gets a fresh shadow instance. Each test
     * resets it through answer() in setUp.
     */
    companion object {
        var address: Address? = null
        var failures = 0
        var calls = 0

        /**
         * Resetting calls makes failFirst count from this answer. For example, answer(a, failFirst
         * = 2) gives two empty lists and then a.
         */
        fun answer(result: Address?, failFirst: Int = 0) {
            address = result; failures = failFirst; calls = 0
        }
    }

    /**
     * An empty list covers both an early failure and no address. While address is null, every call
     * comes back empty.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        if (++calls <= failures || address == null) emptyList() else listOf(address!!)
}

/** Helpers of the address-service and database tests. */
object ServiceKit {
    fun mainStreet() = Address(Locale.US).apply {
        setAddressLine(0, "12 Main Street, Springfield, USA")
        subThoroughfare = "12"
        thoroughfare = "Main Street"
    }

    /** The fused location service: counts the requests; fixes are handed to the app's callback. */
    class FakeLocationClient {
        var requests = 0
        var removals = 0
        /**
         * Every method of the proxy answers a finished Task with a null result, and only the two
         * update calls are counted.
         */
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
            when (method.name) {
                "requestLocationUpdates" -> requests++
                "removeLocationUpdates" -> removals++
            }
            Tasks.forResult<Void>(null)
        } as FusedLocationProviderClient
    }

    fun startService(intent: Intent, fake: FakeLocationClient): ServiceController<LocationService> {
        val controller = Robolectric.buildService(LocationService::class.java, intent).create()
        // The client is swapped after onCreate and before onStartCommand, so the start command's
        // use of the client reaches the fake.
        controller.get().locationProviderClient = fake.client
        return controller.startCommand(0, 1)
    }

    fun deliverFixes(service: LocationService, latitude: Double = 48.1372, longitude: Double = 11.5755) {
        val fix = Location("fused").apply { this.latitude = latitude; this.longitude = longitude }
        // This calls the service's callback directly with four identical results. The fake client
        // never delivers anything itself.
        repeat(4) { service.locationCallback.onLocationResult(LocationResult.create(listOf(fix))) }
    }

    /**
     * The loop allows at most 400 rounds: 400 × 50 ms = 20 s of looper time and about 8 s of real
     * sleep. The condition is first checked after one idle.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** A fresh, empty database. The view-model factory is a static that keeps the first test's
     *  Application (and so its database folder): drop it too. */
    fun resetDatabase() {
        // Opened first: closing while a background write opens it deadlocks inside Room.
        LocationDatabase.INSTANCE?.run { runCatching { openHelper.writableDatabase }; close() }
        // This is cleared along with the file, so the closed instance is not handed out again.
        LocationDatabase.INSTANCE = null
        RuntimeEnvironment.getApplication().deleteDatabase("location_database")
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The snackbar queue is a static whose timeouts die with the previous test's looper, so a snackbar
     *  of a finished test could hold back the next one: each test starts with none. */
    fun forgetSnackbars() {
        // These classes and members are not public API, so they are reached by name through
        // reflection.
        val manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
        val instance = manager.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        for (name in listOf("currentSnackbar", "nextSnackbar")) manager.getDeclaredField(name).apply { isAccessible = true }.set(instance, null)
    }

    /**
     * The query bypasses the DAO, and the rows are sorted so a list comparison does not depend on
     * insert order.
     */
    fun savedAddresses(): List<String> =
        LocationDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.readableDatabase
            .query("SELECT address FROM location_table ORDER BY address").use { c ->
                List(c.count) { c.moveToNext(); c.getString(0) }
            }
}
