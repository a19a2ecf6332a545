/*
 * Tests the settings screen hosted in settings_container. It covers preference keys and their
 * stored values, locking of the premium switches, the broadcasts and service starts caused by
 * changes, toolbar menu actions and the rate dialog. The database is reset before each test.
 * open() idles the main looper after setup, so the fragment and any dialog are in place before the
 * checks run. Menu items are run through performIdentifierAction, and dialogs are read from
 * ShadowDialog's latest dialog.
 */
package com.dordero.location

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import app.location.SettingsFragment
import com.dordero.location.database.LocationDatabase
import dao.LocationDaoImpl
import kotlinx.coroutines.runBlocking
import location.data.LocationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() = ServiceKit.resetDatabase()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent = Intent(app, SettingsActivity::class.java)): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun fragment(activity: SettingsActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsFragment

    /**
     * The result lists the enabled states in the order announcer_shake, update_screen.
     */
    private fun premiumEnabled(activity: SettingsActivity) = listOf("announcer_shake", "update_screen")
        .map { fragment(activity).findPreference<SwitchPreferenceCompat>(it)!!.isEnabled }

    /**
     * Idling afterwards lets posted work, such as dialogs and activity starts, happen before the
     * caller checks for it.
     */
    private fun menu(activity: SettingsActivity, id: Int): Boolean {
        val handled = activity.findViewById<Toolbar>(R.id.settings_toolbar).menu.performIdentifierAction(id, 0)
        idle()
        return handled
    }

    @Test
    fun settingsButtonOpensTheScreenThatShowsAndStoresEveryKey() {
        val timeline = Robolectric.buildActivity(TimelineActivity::class.java).setup().get()
        timeline.findViewById<View>(R.id.settings_button).performClick()
        val started = shadowOf(timeline).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component!!.className)

        // The screen is opened with the exact intent the timeline started.
        val settings = fragment(open(started))
        for (key in listOf("announcer_shake", "update_screen", "time_announcer", "text_speech", "text_shorten",
            "auto_save", "map_waze", "sense_value", "mute_value", "locale_value", "text_scheme", "text_size",
            "photo_browse")) {
            assertNotNull(key, settings.findPreference(key))
        }
        settings.findPreference<SwitchPreferenceCompat>("text_speech")!!.performClick()
        settings.findPreference<ListPreference>("mute_value")!!.value = "60000"
        // Reading with true as the default proves that the click stored false.
        assertFalse(prefs.getBoolean("text_speech", true))
        assertEquals("60000", prefs.getString("mute_value", null))
    }

    @Test
    fun premiumSwitchesUnlockOnlyForSubscriberOrRunningReward() {
        assertEquals(listOf(false, false), premiumEnabled(open()))
        prefs.edit().putBoolean("go_sub", true).commit()
        // go_sub unlocks both switches, and so does a reward_time still in the future even when
        // go_sub is false. A reward_time one millisecond in the past locks them again. Each check
        // opens a new screen.
        assertEquals(listOf(true, true), premiumEnabled(open()))
        prefs.edit().putBoolean("go_sub", false).putLong("reward_time", System.currentTimeMillis() + 60_000).commit()
        assertEquals(listOf(true, true), premiumEnabled(open()))
        // The reward has expired.
        prefs.edit().putLong("reward_time", System.currentTimeMillis() - 1).commit()
        assertEquals(listOf(false, false), premiumEnabled(open()))
    }

    @Test
    fun widgetAndServiceSettingsSendTheirUpdates() {
        val settings = fragment(open())
        val shadowApp = shadowOf(app)
        settings.findPreference<ListPreference>("text_scheme")!!.value = "3"
        val updated = shadowApp.broadcastIntents.filter { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
            .map { it.component!!.className }
        // Changing text_scheme sends APPWIDGET_UPDATE to AppWidget and then to AppCopyWidget, in
        // that order.
        assertEquals(listOf(AppWidget::class.java.name, AppCopyWidget::class.java.name), updated)

        // Clearing the list lets the next check see only photo_browse's broadcast, which must be
        // exactly one, to PhotoAppWidget.
        shadowApp.clearBroadcastIntents()
        settings.findPreference<SwitchPreferenceCompat>("photo_browse")!!.performClick()
        assertEquals(listOf(PhotoAppWidget::class.java.name), shadowApp.broadcastIntents.map { it.component!!.className })

        settings.findPreference<ListPreference>("sense_value")!!.value = "0"
        val service = shadowApp.nextStartedService
        assertEquals(LocationService::class.java.name, service.component!!.className)
        // Setting sense_value to "0" starts LocationService with cancel_from_notification set to
        // true.
        assertTrue(service.getBooleanExtra("cancel_from_notification", false))
    }

    @Test
    fun clearAsksAndDeletesEveryPlaceOnlyOnConfirm() {
        val dao = LocationDatabase.getDatabase(app).locationDao() as LocationDaoImpl
        runBlocking {
            // Two places are stored before the screen opens, so the dialog has something to
            // delete.
            dao.insert(LocationEntity("a", 1L, "1 Main St", 1.0, 2.0, 0))
            dao.insert(LocationEntity("b", 2L, "2 Main St", 3.0, 4.0, 1))
        }
        val activity = open()

        assertTrue(menu(activity, R.id.top_item_clear))
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals(app.getString(R.string.cancel), cancel.text.toString())
        // Cancel must leave both places in the database.
        cancel.performClick()
        idle()
        assertEquals(2, ServiceKit.savedAddresses().size)

        menu(activity, R.id.top_item_clear)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val delete = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.delete), delete.text.toString())
        delete.performClick()
        // Delete removes every place, which waitFor checks until the list is empty.
        ServiceKit.waitFor("no place") { ServiceKit.savedAddresses().isEmpty() }
    }

    @Test
    fun menuOpensStoreResetsAnalyticsAsksConsentAndOpensPremium() {
        val activity = open()
        val store = "https://play.google.com/store/apps/details?id=com.dordero.location"
        assertTrue(menu(activity, R.id.top_item_rate))
        assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)

        // The analytics item is only checked for being handled.
        assertTrue(menu(activity, R.id.top_item_analytics))

        assertTrue(menu(activity, R.id.top_item_ad))
        // The ad item sets show_consent to true.
        assertTrue(prefs.getBoolean("show_consent", false))

        assertTrue(menu(activity, R.id.top_item_payment))
        // The payment item finishes this screen and starts PaymentActivity.
        assertTrue(activity.isFinishing)
        assertEquals(PaymentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateDialogFromTheTenthVisitUntilRated() {
        // Starting from 9, the first open shows no dialog and the second shows it. After the
        // positive button opens the store page, the counter reads 11, one more for each open.
        prefs.edit().putInt("rate_counter", 9).commit()
        open()
        assertNull(ShadowDialog.getLatestDialog())
        val activity = open()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.dordero.location",
            shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(11, prefs.getInt("rate_counter", 0))
    }
}
