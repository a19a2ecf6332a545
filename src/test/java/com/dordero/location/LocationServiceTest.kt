/*
 * Runs LocationService with a counting location client in place of the fused provider, a geocoder
 * whose answer is set per test, and a shadow accelerometer. Tests deliver locations, wait for the
 * address to appear as the title of notification 3, send that notification's actions, shake the
 * device, and check how many location requests and removals the client saw. Shake,
 * time-announcement and screen-on features are switched through default shared preferences before
 * each start. Each start command requests locations once, so the request count shows how many
 * update cycles ran.
 */
package com.dordero.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.preference.PreferenceManager
import com.dordero.location.ServiceKit.FakeLocationClient
import com.dordero.location.ServiceKit.deliverFixes
import com.dordero.location.ServiceKit.mainStreet
import com.dordero.location.ServiceKit.resetDatabase
import com.dordero.location.ServiceKit.startService
import com.dordero.location.ServiceKit.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestGeocoder::class])
class LocationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val sensors = app.getSystemService(SensorManager::class.java)
    /**
     * Created once per test instance, so its counts start at zero in each test.
     */
    private val fake = FakeLocationClient()
    /**
     * Sensor timestamps in nanoseconds; only ever increases, so successive shakes never go back in
     * time.
     */
    private var sensorTime = 0L

    @Before
    fun setUp() {
        resetDatabase()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        TestGeocoder.answer(mainStreet())
    }

    @After
    fun tearDown() = resetDatabase()

    private fun start() = startService(Intent(app, LocationService::class.java), fake)

    /**
     * Actions of notification 3: in these tests index 0 stops the service and index 1 starts a new
     * update cycle.
     */
    private fun action(index: Int) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(3).actions[index].actionIntent

    private fun title() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(3)
        ?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    /** A quarter second of readings of the given strength (m/s²). */
    private fun shake(strength: Float = 20f) {
        val sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        repeat(6) {
            sensorTime += 50_000_000L
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(sensorTime)
                    .setValues(floatArrayOf(0f, 0f, strength)).build()
            )
        }
    }

    @Test
    fun retriesTheGeocoderThenShowsTheAddress() {
        // The first two lookups return nothing, so the address only appears on the third call.
        TestGeocoder.answer(mainStreet(), failFirst = 2)
        deliverFixes(start().get())
        waitFor("the address") { title() == "12 Main Street" }
        assertEquals(3, TestGeocoder.calls)
    }

    @Test
    fun notificationUpdateRunsANewCycleAndCancelStopsTheService() {
        val controller = start()
        deliverFixes(controller.get())
        waitFor("the address") { title() == "12 Main Street" }
        // Updates are removed once after the delivered locations are handled.
        assertEquals(1, fake.removals)

        action(1).send()
        // The action's pending intent only queues a service start; replaying it through the
        // controller makes the service run the command.
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        // The new cycle is the second location request.
        assertEquals(2, fake.requests)

        action(0).send()
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 3)
        assertEquals(2, fake.removals)
        // Cancel removes updates a second time and stops the service.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun shakeAnnouncesAddressAndTimeNotMoreOftenThanTheMuteInterval() {
        // With go_sub on, the premium shake feature is active; mute_value 500 is the minimum
        // interval in milliseconds between announcements.
        prefs.edit().putBoolean("go_sub", true).putBoolean("announcer_shake", true)
            .putBoolean("time_announcer", true).putString("mute_value", "500").commit()
        val service = start().get()
        shake()
        assertEquals(2, fake.requests)
        assertEquals(1, shadowOf(service.textToSpeech).spokenTextList.size)
        shake()
        // A second shake within 500 ms is ignored.
        assertEquals(2, fake.requests)
        // After 600 ms the mute interval has passed, so the next shake starts a third request and
        // a second announcement.
        Thread.sleep(600)
        shake()
        assertEquals(3, fake.requests)
        assertEquals(2, shadowOf(service.textToSpeech).spokenTextList.size)
    }

    @Test
    fun premiumSwitchesDoNothingWithoutSubscriptionOrReward() {
        // A reward time in the past, and no subscription, leaves the shake feature off.
        prefs.edit().putBoolean("announcer_shake", true).putLong("reward_time", 0L).commit()
        start()
        shake()
        // The shake was ignored; only the start's request counted.
        assertEquals(1, fake.requests)
        prefs.edit().putLong("reward_time", System.currentTimeMillis() + 60_000).commit()
        start()
        shake()
        // A reward time a minute ahead turns the feature on: the second start makes request 2 and
        // the shake makes request 3.
        assertEquals(3, fake.requests)
    }

    @Test
    fun senseValuePicksTheShakeThreshold() {
        // The same 10.2 m/s² shake is below the threshold at sense value 1 and above it at sense
        // value 2.
        prefs.edit().putBoolean("go_sub", true).putBoolean("announcer_shake", true).putString("sense_value", "1").commit()
        start()
        shake(10.2f)
        assertEquals(1, fake.requests)
        prefs.edit().putString("sense_value", "2").commit()
        start()
        shake(10.2f)
        assertEquals(3, fake.requests)
    }

    @Test
    fun screenOnRunsANewCycleWhenUpdateScreenIsOn() {
        prefs.edit().putBoolean("update_screen", true).commit()
        start()
        // The screen-on receiver only runs once the main looper is idled.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fake.requests)
    }

    @Test
    fun destroyReleasesTheScreenReceiverFixesAndSpeech() {
        prefs.edit().putBoolean("update_screen", true).commit()
        val controller = start()
        val service = controller.get()
        controller.destroy()
        // Destroying the service unregisters the screen receiver, removes location updates and
        // shuts down speech.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver === service.screenOnReceiver })
        assertEquals(1, fake.removals)
        assertTrue(shadowOf(service.textToSpeech).isShutdown)
    }
}
