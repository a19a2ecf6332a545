/*
 * Robolectric tests of the address widgets. Each test creates widgets, simulates a tap, starts the
 * resulting service with a fake location client and delivers fixes. It then checks widget text and
 * styling, the notification, speech, clipboard, toast and saved rows. TestGeocoder replaces
 * geocoding and setUp makes it answer with a single street address. The database is reset before
 * and after every test, and the preferences fix text size 20 and scheme 3, which the first test
 * expects as 20sp black text on a blue background.
 */
package com.dordero.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.dordero.location.ServiceKit.FakeLocationClient
import com.dordero.location.ServiceKit.deliverFixes
import com.dordero.location.ServiceKit.mainStreet
import com.dordero.location.ServiceKit.resetDatabase
import com.dordero.location.ServiceKit.savedAddresses
import com.dordero.location.ServiceKit.startService
import com.dordero.location.ServiceKit.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestGeocoder::class])
class AddressWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))
    /**
     * A fresh fake for each test instance; its request count shows whether the service asked for
     * location updates.
     */
    private val fake = FakeLocationClient()
    private val lineBreak = System.lineSeparator()

    @Before
    fun setUp() {
        // Clears saved rows so savedAddresses starts empty.
        resetDatabase()
        // Robolectric hands an explicit widget update to every widget receiver: keep the photo
        // widget out of the address widgets' updates.
        shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<PhotoAppWidget>()
            .forEach { app.unregisterReceiver(it) }
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS)
        // commit stores the values synchronously, before any widget is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("text_size", "20").putString("text_scheme", "3").commit()
        TestGeocoder.answer(mainStreet())
    }

    @After
    fun tearDown() = resetDatabase()

    /** Taps the widget; the system's part: the service starts with the tap's intent. */
    private fun tap(id: Int): LocationService {
        widgets.getViewFor(id).performClick()
        // The click only records the start request; the service is then created from that intent
        // with the fake client.
        return startService(shadowOf(app).nextStartedService, fake).get()
    }

    private fun text(id: Int) = widgets.getViewFor(id).findViewById<TextView>(R.id.widget_text)

    /**
     * Id 3 is the service's foreground notification, as the first test asserts.
     */
    private fun notification() =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(3)

    /**
     * toString on a null text yields the string "null", so an empty clipboard compares unequal
     * instead of throwing.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text.toString()

    @Test
    fun addressWidgetTapShowsNotifiesWidgetsSpeaksAndSaves() {
        val id = widgets.createWidget(AppWidget::class.java, R.layout.app_widget)
        val copyId = widgets.createWidget(AppCopyWidget::class.java, R.layout.app_copy_widget)
        val service = tap(id)
        assertEquals(3, shadowOf(service).lastForegroundNotificationId)
        // The service's own notification intents leave the widget's tap in force.
        widgets.getViewFor(id).performClick()
        assertNotNull(shadowOf(app).nextStartedService)
        // The second tap's intent was only checked, never started, so only the first service asked
        // the fake for a location.
        assertEquals(1, fake.requests)
        // Reports a successful speech-engine start to the service's listener before fixes arrive,
        // so lastSpokenText can be checked later.
        shadowOf(service.textToSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)

        deliverFixes(service)
        val shown = "12 Main Street${lineBreak}Springfield, USA"
        // The widget changes only after geocoding, so the test waits for the text instead of
        // reading it once.
        waitFor("the widget text") { text(id).text.toString() == shown }
        assertEquals(shown, text(copyId).text.toString())
        // The 20 from text_size is converted to pixels with the display density; the 0.01
        // tolerance absorbs float rounding.
        val sp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, app.resources.displayMetrics)
        assertEquals(sp20, text(id).textSize, 0.01f)
        assertEquals(Color.BLACK, text(id).currentTextColor)
        assertEquals(app.getColor(R.color.blue_200), (widgets.getViewFor(id).background as ColorDrawable).color)

        val n = notification()
        assertEquals("location", n.channelId)
        assertEquals("12 Main Street", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The big text ends with a separator and the full one-line address, the same form that is
        // saved and copied.
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)!!.endsWith("${lineBreak}12 Main Street, Springfield, USA"))
        assertEquals(listOf(app.getString(android.R.string.cancel), app.getString(R.string.update)), n.actions.map { it.title.toString() })
        assertEquals(app.getColor(R.color.blue_200), n.color)
        assertEquals("12 Main Street", shadowOf(service.textToSpeech).lastSpokenText)
        // The saved row joins the address lines with ", " instead of a line break.
        waitFor("the saved place") { savedAddresses() == listOf("12 Main Street, Springfield, USA") }
    }

    @Test
    fun copyWidgetTapAlsoCopiesTheAddressWithToast() {
        val service = tap(widgets.createWidget(AppCopyWidget::class.java, R.layout.app_copy_widget))
        deliverFixes(service)
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.address_copy_text) }
        assertEquals("12 Main Street, Springfield, USA", clip())
    }

    @Test
    fun geocoderEmptyShowsSavesCoordinatesAndCopiesTheMapLink() {
        // null makes TestGeocoder return no address, so the service falls back to coordinates.
        TestGeocoder.answer(null)
        val id = widgets.createWidget(AppCopyWidget::class.java, R.layout.app_copy_widget)
        deliverFixes(tap(id))
        // The widget shows latitude and longitude on two lines at four decimals, while the map
        // link below uses six, so 48.1372 becomes 48.137200.
        waitFor("the coordinates") { text(id).text.toString() == "48.1372${lineBreak}11.5755" }
        assertEquals(6, TestGeocoder.calls)
        assertEquals("48.1372 11.5755", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        waitFor("the map link") { clip() == "https://maps.google.com/?q=@48.137200,11.575500" }
        waitFor("the saved place") { savedAddresses() == listOf("48.1372, 11.5755") }
    }

    @Test
    fun withoutLocationPermissionBothWidgetsShowTheMessage() {
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        val id = widgets.createWidget(AppWidget::class.java, R.layout.app_widget)
        val copyId = widgets.createWidget(AppCopyWidget::class.java, R.layout.app_copy_widget)
        // Before any tap, a new widget shows the hint.
        assertEquals(app.getString(R.string.widget_hint), text(id).text.toString())
        tap(copyId)
        // Tapping the copy widget also updates the other widget, and the fake's request count
        // stays 0.
        waitFor("the message") { text(id).text.toString() == app.getString(R.string.permission_error) }
        assertEquals(app.getString(R.string.permission_error), text(copyId).text.toString())
        assertEquals(0, fake.requests)
    }
}
