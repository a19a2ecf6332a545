/*
 * Exercises TimelineActivity under Robolectric, with TestGeocoder standing in for the platform
 * geocoder. It covers address lookup, saving and quick-recording places, speech and copy, row
 * swipes, long press and the row menu, toolbar navigation, ads, consent and billing. Most tests
 * start through launch(), then either feed a location with fix or withFix or seed rows with
 * withPlaces. Work that lands asynchronously is awaited with ServiceKit.waitFor, and rows are
 * fetched through row(), which lays the list out first. The @Before hook empties the database and
 * forgets snackbars, so places and messages from one test never reach the next.
 */
package com.dordero.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Location
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.View.MeasureSpec
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.location.BillingSetupListener
import app.location.NativeAdDialogFragment
import app.location.TimelineListener
import app.location.TimelineSwipeDeleteCallback
import app.location.TimelineSwipeUpdateCallback
import app.location.TimelineViewHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.applovin.sdk.AppLovinSdkConfiguration
import com.dordero.location.ServiceKit.waitFor
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import location.data.LocationEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration
import java.util.Locale

/** The timeline's jobs, each started from the launcher as the app joins its handlers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestGeocoder::class])
class TimelineJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tests write the keys the activity reads before calling launch(), so the activity sees them
     * when it is created.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun emptyDatabase() {
        ServiceKit.resetDatabase()
        ServiceKit.forgetSnackbars()
    }

    /**
     * Permissions are granted before the activity is built; with granted = false none are granted,
     * which exercises the permission request path.
     */
    private fun launch(granted: Boolean = true): TimelineActivity {
        if (granted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, POST_NOTIFICATIONS)
        return Robolectric.buildActivity(TimelineActivity::class.java).setup().get()
    }

    /** Plays the geocoder and the location service (two fixes to the activity's own callback). */
    private fun fix(activity: TimelineActivity, line: String?) {
        // A null line makes the geocoder answer with no address at all; otherwise it answers one
        // US address whose first line is that text.
        TestGeocoder.answer(line?.let { Address(Locale.US).apply { setAddressLine(0, it) } })
        val location = Location("gps").apply { latitude = LAT; longitude = LNG }
        repeat(2) { activity.locationCallback.onLocationResult(LocationResult.create(listOf(location))) }
    }

    private fun withFix(line: String? = STREET): TimelineActivity {
        val activity = launch()
        fix(activity, line)
        // A null loadingDialog is the sign that the address lookup for the fix has finished.
        waitFor("the address") { activity.loadingDialog == null }
        return activity
    }

    /**
     * Saves each place through the view model and waits until the adapter holds exactly that many
     * rows; the wait message includes the current items to help diagnose a timeout.
     */
    private fun withPlaces(vararg places: LocationEntity): TimelineActivity {
        val activity = launch()
        places.forEach { activity.locationViewModel.saveLocation(it) }
        waitFor("the rows " + activity.adapter.items) { activity.adapter.items.size == places.size }
        return activity
    }

    /**
     * The id is the label's hash code as a string, so "a" gets "97" and "b" gets "98". All places
     * share one fixed timestamp and the LAT and LNG coordinates, and color is the stored colour
     * index.
     */
    private fun place(label: String, color: Int) = LocationEntity(label.hashCode().toString(), 1_700_000_000_000, label, LAT, LNG, color)

    private fun row(activity: TimelineActivity, position: Int): TimelineViewHolder {
        val list = activity.findViewById<RecyclerView>(R.id.timeline_list)
        // A RecyclerView creates view holders only after measure and layout. Without these two
        // calls findViewHolderForAdapterPosition can return null and the cast would fail.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position) as TimelineViewHolder
    }

    private fun click(activity: TimelineActivity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Waits for the snackbar showing [text]. */
    private fun snackbar(activity: TimelineActivity, text: String) = waitFor("snackbar $text") {
        // The safe calls cover the time before any snackbar view exists, when findViewById returns
        // null.
        activity.timelineLayout.findViewById<TextView>(R.id.snackbar_text)?.text?.toString() == text
    }

    /**
     * Reads the text of the first clip item; with an empty clipboard the !! fails the test.
     */
    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /**
     * Assumes the most recently shown dialog is the save or edit bottom sheet.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    private fun keyboardShown(): Boolean {
        // Advancing the main looper by 300 ms lets delayed keyboard show or hide posts run before
        // the soft input state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible
    }

    @Test
    fun showsTheCurrentAddressAndTheSavedPlaces() {
        val activity = launch()
        // A granted launch must start LocationService.
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        activity.locationViewModel.saveLocation(place("Bakery", 2))
        fix(activity, STREET)
        // Waits for both results together: the geocoded address in the field and the one saved
        // row.
        waitFor("address and row") { activity.addressField.text.toString() == STREET && activity.adapter.items.size == 1 }
        assertNull(activity.loadingDialog)
        val row = row(activity, 0)
        assertEquals("Bakery", row.addressText.text.toString())
        assertTrue(row.timeText.text.isNotEmpty() && row.dateText.text.isNotEmpty())
        // A stored colour of 2 must be drawn with the orange_200 background.
        assertEquals(activity.getColor(R.color.orange_200), (row.itemLayout.background as ColorDrawable).color)
    }

    @Test
    fun geocoderEmptyShowsTheCoordinates() {
        val activity = withFix(null)
        // With no geocoder address the field shows the coordinates on two lines, "48.8584", a line
        // separator, then "2.2945".
        assertEquals("$LAT${System.lineSeparator()}$LNG", activity.addressField.text.toString())
    }

    @Test
    fun asksForLocationPermissionAndOpensTheSettingsResolution() {
        val activity = launch(granted = false)
        // Without permission the activity must request fine location and must not start the
        // service.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(ACCESS_FINE_LOCATION))
        assertNull(shadowOf(app).nextStartedService)

        val resolution = PendingIntent.getActivity(activity, 0, Intent("resolve"), PendingIntent.FLAG_IMMUTABLE)
        // A RESOLUTION_REQUIRED failure carrying a PendingIntent must launch that resolution as an
        // intent sender with request code 1.
        TimelineListener(activity).onFailure(ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "", resolution)))
        assertEquals(1, shadowOf(activity).lastIntentSenderRequest.requestCode)
    }

    @Test
    fun saveWithLabelStoresLabelAndColour() {
        val activity = withFix()
        click(activity, R.id.save_button)
        val sheet = sheet()
        val input = sheet.findViewById<TextInputEditText>(R.id.textInput)!!
        // The sheet opens prefilled with the geocoded address and the keyboard shown.
        assertEquals(STREET, input.text.toString())
        assertTrue(keyboardShown())
        // The blue button selects colour 1, as the final wait on the saved place confirms.
        sheet.findViewById<Button>(R.id.blueButton)!!.performClick()
        input.setText("Home")
        sheet.findViewById<Button>(R.id.okButton)!!.performClick()
        // OK closes the sheet, shows the label in a snackbar and stores the place under that
        // label.
        assertFalse(sheet.isShowing)
        snackbar(activity, "Home")
        waitFor("the saved place") { activity.adapter.items.any { it.address == "Home" && it.color == 1 } }
    }

    @Test
    fun cancelOrBackClosesTheSheetAndHidesTheKeyboard() {
        val activity = withFix()
        click(activity, R.id.save_button)
        assertTrue(keyboardShown())
        // Both the cancel button and cancelling the sheet, as a back press would, must hide the
        // keyboard and save nothing.
        sheet().findViewById<Button>(R.id.cancelButton)!!.performClick()
        assertFalse(sheet().isShowing)
        assertFalse(keyboardShown())

        click(activity, R.id.save_button)
        assertTrue(keyboardShown())
        sheet().cancel()
        assertFalse(keyboardShown())
        assertTrue(activity.adapter.items.toString(), activity.adapter.items.isEmpty())
    }

    @Test
    fun emptyLabelSavesThePlaceUnderItsCoordinates() {
        val activity = withFix()
        click(activity, R.id.save_button)
        sheet().findViewById<TextInputEditText>(R.id.textInput)!!.setText("")
        sheet().findViewById<Button>(R.id.okButton)!!.performClick()
        waitFor("the saved place") { activity.adapter.items.size == 1 }
        // An empty label is stored as an empty address, and the row then falls back to showing the
        // coordinates.
        assertEquals("", activity.adapter.items[0].address)
        assertEquals("$LAT${System.lineSeparator()}$LNG", row(activity, 0).addressText.text.toString())
    }

    @Test
    fun quickRecordSavesTheCurrentPlaceWithoutTheSheet() {
        val activity = withFix()
        // The dialog count is noted so the test can prove quick recording opens no sheet.
        val dialogs = ShadowDialog.getShownDialogs().size
        click(activity, R.id.record_button)
        waitFor("the recorded place") { activity.adapter.items.singleOrNull()?.address == STREET }
        // A delta of 0.0 demands the exact latitude from the fix.
        assertEquals(LAT, activity.adapter.items[0].latitude, 0.0)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        snackbar(activity, STREET)
    }

    @Test
    fun withoutFixSaveAndRecordDoNothing() {
        // No fix is fed here, so there is no address and neither button may show a sheet or a
        // snackbar.
        val activity = launch()
        val dialogs = ShadowDialog.getShownDialogs().size
        click(activity, R.id.save_button)
        click(activity, R.id.record_button)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertNull(activity.timelineLayout.findViewById<TextView>(R.id.snackbar_text))
    }

    @Test
    fun speakReadsTheAddressInTheChosenLanguageAndCopyCopiesIt() {
        prefs.edit().putString("locale_value", "de").commit()
        val activity = withFix()
        val tts = shadowOf(activity.textToSpeech)
        // The shadow engine needs its init reported before speaking; the spoken text and language
        // must be the address and the "de" preference.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        click(activity, R.id.speak_button)
        assertEquals(STREET, tts.lastSpokenText)
        assertEquals(Locale("de"), tts.currentLanguage)
        snackbar(activity, activity.getString(R.string.text_to_speech))

        click(activity, R.id.copy_button)
        assertEquals(STREET, clipboard())
        // Copying shows the copied address in a snackbar.
        snackbar(activity, STREET)
    }

    @Test
    fun swipeRightCyclesTheColourAndWrapsFromFourToZero() {
        val activity = withPlaces(place("a", 1), place("b", 4))
        val swipe = TimelineSwipeUpdateCallback(activity)
        // Each row is swiped right once. The colour index steps up by one and wraps after 4, so a
        // goes 1 → 2 and b goes 4 → 0.
        activity.adapter.items.indices.forEach { swipe.onSwiped(row(activity, it), ItemTouchHelper.RIGHT) }
        waitFor("the new colours") { activity.adapter.items.associate { it.address to it.color } == mapOf("a" to 2, "b" to 0) }
    }

    @Test
    fun swipeLeftDeletesOnlyOnConfirm() {
        val activity = withPlaces(place("a", 3))
        val swipe = TimelineSwipeDeleteCallback(activity)
        // The first swipe is answered with the negative button, which must keep the row.
        swipe.onSwiped(row(activity, 0), ItemTouchHelper.LEFT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.adapter.items.size)

        swipe.onSwiped(row(activity, 0), ItemTouchHelper.LEFT)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The second swipe is confirmed with the positive button, labelled with R.string.delete,
        // and must delete the row.
        assertEquals(activity.getString(R.string.delete), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deletion") { activity.adapter.items.isEmpty() }
    }

    @Test
    fun longPressEditsTheColourOfARow() {
        val activity = withPlaces(place("Cafe", 0))
        // A long press opens the sheet prefilled with the row's label; the purple button must set
        // colour 4.
        row(activity, 0).itemLayout.performLongClick()
        assertEquals("Cafe", sheet().findViewById<TextInputEditText>(R.id.textInput)!!.text.toString())
        sheet().findViewById<Button>(R.id.purpleButton)!!.performClick()
        sheet().findViewById<Button>(R.id.okButton)!!.performClick()
        waitFor("the new colour") { activity.adapter.items.singleOrNull()?.color == 4 }
    }

    /**
     * Opens the popup menu from the first row's copy button and calls its click listener directly
     * with the chosen item.
     */
    private fun pick(activity: TimelineActivity, item: Int) {
        row(activity, 0).copyButton.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
    }

    @Test
    fun rowMenuCopiesALinkByMapSettingAndOpensNavigationAndRide() {
        val activity = withPlaces(place("Cafe", 0))
        pick(activity, R.id.item_copy)
        // The copied link is the label, a line separator and a map URL. The coordinates are
        // written with six decimals, so 48.8584 becomes 48.858400.
        assertEquals("Cafe${System.lineSeparator()}https://maps.google.com/?q=@48.858400,2.294500", clipboard())
        pick(activity, R.id.item_map)
        // The map item opens a directions URL holding LAT and LNG in their plain Double form.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=$LAT,$LNG", shadowOf(activity).nextStartedActivity.dataString)
        pick(activity, R.id.item_ride)
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("&dropoff[latitude]=$LAT&dropoff[longitude]=$LNG"))

        // With map_waze set, both the copied link and the navigation URL switch to Waze.
        prefs.edit().putBoolean("map_waze", true).commit()
        pick(activity, R.id.item_copy)
        assertEquals("Cafe${System.lineSeparator()}https://waze.com/ul?ll=48.858400,2.294500", clipboard())
        pick(activity, R.id.item_map)
        assertEquals("https://waze.com/ul?ll=$LAT,$LNG&navigate=yes&z=18", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun rowMenuSpeakHandsTheAddressToTheSpeechWorker() {
        val activity = withPlaces(place("Cafe", 0))
        pick(activity, R.id.item_speech)
        // Speaking from the row menu enqueues one work item tagged with SpeechWorker's class name,
        // rather than speaking in the activity.
        val work = WorkManager.getInstance(app).getWorkInfosByTag(SpeechWorker::class.java.name).get()
        assertEquals(1, work.size)
        snackbar(activity, activity.getString(R.string.text_to_speech))
    }

    @Test
    fun toolbarOpensSettingsMapsPaymentAndCamera() {
        val activity = launch()
        // nextStartedActivity removes the intent it returns, so each call reports the launch made
        // since the previous one.
        fun opened() = shadowOf(activity).nextStartedActivity.component!!.className
        click(activity, R.id.settings_button)
        assertEquals(SettingsActivity::class.java.name, opened())
        click(activity, R.id.map_button)
        // mapbox_maps is true after launch, as the remote config test shows, so the map button
        // opens MapboxActivity until the flag is set to false.
        assertEquals(MapboxActivity::class.java.name, opened())
        prefs.edit().putBoolean("mapbox_maps", false).commit()
        click(activity, R.id.map_button)
        assertEquals(MapsActivity::class.java.name, opened())
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // Toolbar menu actions are fired through the menu itself; send_gps opens PaymentActivity
        // and camera_mms opens CameraActivity.
        menu.performIdentifierAction(R.id.send_gps, 0)
        assertEquals(PaymentActivity::class.java.name, opened())
        menu.performIdentifierAction(R.id.camera_mms, 0)
        assertEquals(CameraActivity::class.java.name, opened())
    }

    @Test
    fun adsShowBannerNativeDialogAndInterstitialOnNavigation() {
        val activity = launch()
        // The banner ad view must be the first child of the banner container.
        assertSame(activity.bannerAdView, activity.findViewById<FrameLayout>(R.id.banner_container).getChildAt(0))
        val native = activity.supportFragmentManager.findFragmentByTag("native") as NativeAdDialogFragment
        assertTrue(native.dialog!!.isShowing)
        // The interstitial is ready at launch and no longer ready after one navigation.
        assertTrue(activity.interstitialAd!!.isReady)
        click(activity, R.id.settings_button)
        assertFalse(activity.interstitialAd!!.isReady)

        // Dismissing the native ad must clear the view model's ad view and remove the "native"
        // fragment.
        native.dialog!!.findViewById<View>(R.id.native_container_dismiss).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.viewModel.value.nativeAdView)
        assertNull(activity.supportFragmentManager.findFragmentByTag("native"))
    }

    @Test
    fun nativeAdMovesIntoTheDialogMadeAgainAfterRotation() {
        val activity = launch()
        val old = activity.supportFragmentManager.findFragmentByTag("native") as NativeAdDialogFragment
        // Dismissing and showing a new fragment under the same tag stands in for rotation. The ad
        // view kept in the view model must move into the new dialog's container.
        old.dismissNow()
        NativeAdDialogFragment().show(activity.supportFragmentManager, "native")
        shadowOf(Looper.getMainLooper()).idle()
        val again = activity.supportFragmentManager.findFragmentByTag("native") as NativeAdDialogFragment
        assertSame(activity.viewModel.value.nativeAdView!!, again.dialog!!.findViewById<FrameLayout>(R.id.ad_container).getChildAt(0))
    }

    @Test
    fun paidUserSeesNoInterstitial() {
        // A reward time a minute ahead marks the user as paid, so navigating must leave the
        // interstitial unused and still ready.
        prefs.edit().putLong("reward_time", System.currentTimeMillis() + 60_000).commit()
        val activity = launch()
        click(activity, R.id.map_button)
        assertTrue(activity.interstitialAd!!.isReady)
    }

    @Test
    fun consentDialogIsShownWhenAskedAgain() {
        prefs.edit().putBoolean("show_consent", true).commit()
        val activity = launch()
        // With consent asked for again and a consent state of APPLIES, the listener must set
        // eu_gdpr and clear show_consent.
        TimelineListener(activity).onSdkInitialized(AppLovinSdkConfiguration(AppLovinSdkConfiguration.ConsentDialogState.APPLIES))
        assertTrue(prefs.getBoolean("eu_gdpr", false))
        assertFalse(prefs.getBoolean("show_consent", true))
    }

    @Test
    fun remoteConfigAndSubscriptionCheckFillTheSettings() {
        val activity = launch()
        // After launch the settings hold mapbox_maps true and sub_availability false.
        assertTrue(prefs.getBoolean("mapbox_maps", false))
        assertFalse(prefs.getBoolean("sub_availability", true))
        // A successful billing setup starts the subscription check, which writes go_sub as false
        // and leaves the activity unsubscribed.
        BillingSetupListener(activity, 1).onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build())
        waitFor("the subscription check") { prefs.contains("go_sub") }
        assertFalse(prefs.getBoolean("go_sub", true))
        assertFalse(activity.subscribed)
    }

    /**
     * Shared fixture values: the geocoded street line and the coordinates used for every fix and
     * saved place.
     */
    companion object {
        const val STREET = "1 Main Street"
        const val LAT = 48.8584
        const val LNG = 2.2945
    }
}
