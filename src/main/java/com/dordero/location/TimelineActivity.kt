/*
 * Runs the main screen: it restores premium state, wires the controls and the list, and starts
 * location once fine location permission is held. onCreate reads go_sub and reward_time, then sets
 * up text-to-speech, a RecyclerView fed by LocationViewModel.locations, Remote Config defaults, a
 * billing client used only for queries, and the MAX SDK; TimelineListener serves as toolbar menu
 * listener, SDK listener and settings-failure listener. Location starts through startLocation,
 * either at once or from onRequestPermissionsResult, and goes on to checkLocationSettings.
 * onDestroy stops location updates, text-to-speech and billing in that order.
 */
package com.dordero.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.location.AddressFormatter
import app.location.BillingSetupListener
import app.location.InitListener
import app.location.ItemUpdateSwipeHelper
import app.location.ItemSwipeHelper
import app.location.TimelineAdapter
import app.location.LoadingDialogCoroutine
import app.location.LoadingDialogFragment
import app.location.LocationViewModel
import app.location.MapLocationCallback
import app.location.NativeAdListener
import app.location.NativeAdViewModel
import app.location.RemoteConfigCompleteListener
import app.location.SuccessDispatcher
import app.location.TimelineActionHandler
import app.location.TimelineClickListener
import app.location.TimelineListener
import app.location.TimelineObserver
import app.location.TimelineSwipeDeleteCallback
import app.location.TimelineSwipeUpdateCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Launcher: current address, saved places, toolbar actions, ads and premium state. */
class TimelineActivity : AppCompatActivity(), MaxAdListener {
    lateinit var sharePref: SharedPreferences
    @JvmField var lastLocation: Location? = null
    lateinit var locationProviderClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    lateinit var locationViewModel: LocationViewModel
    lateinit var adapter: TimelineAdapter
    lateinit var addressField: TextView
    lateinit var timelineLayout: View
    lateinit var textToSpeech: TextToSpeech
    lateinit var billingClient: BillingClient
    @JvmField var speechEnabled = false
    @JvmField var loadingDialog: DialogFragment? = null
    /**
     * Computed once in onCreate: a reward that expires while the activity is open leaves it true
     * until the next creation.
     */
    @JvmField var paidUser = false
    @JvmField var subscribed = false
    @JvmField var interstitialAd: MaxInterstitialAd? = null
    /**
     * Read by loadBannerAd to choose between a native ad first and the banner alone.
     */
    @JvmField var nativeAdAllowed = false
    @JvmField var bannerAdView: MaxAdView? = null
    @JvmField var firstLaunch = true
    @JvmField var currentAd: MaxAd? = null
    /**
     * viewModels() creates the NativeAdViewModel on first access and scopes it to this activity.
     */
    @JvmField val viewModel: Lazy<NativeAdViewModel> = viewModels()
    @JvmField var nativeAd: DialogFragment? = null
    @JvmField var shownNativeAd: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timeline)
        sharePref = PreferenceManager.getDefaultSharedPreferences(this)
        subscribed = sharePref.getBoolean("go_sub", false)
        paidUser = sharePref.getLong("reward_time", 0L) > System.currentTimeMillis()
        // WorkManager can be initialized only once per process; a second initialize call throws.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(applicationContext,
                Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build())
        }

        timelineLayout = findViewById(R.id.timeline_layout)
        addressField = findViewById(R.id.address_field)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.timeline_menu)
        toolbar.setOnMenuItemClickListener(TimelineListener(this))
        val buttons = intArrayOf(R.id.settings_button, R.id.map_button, R.id.save_button,
            R.id.speak_button, R.id.record_button, R.id.copy_button)
        // The click listener gets the button's position as its kind: settings 0, map 1, save 2,
        // speak 3, record 4, copy 5.
        buttons.forEachIndexed { kind, id ->
            findViewById<View>(id).setOnClickListener(TimelineClickListener(this, kind))
        }
        textToSpeech = TextToSpeech(this, InitListener(this, 6))

        locationViewModel = ViewModelProvider(this)[LocationViewModel::class.java]
        // The adapter gets handler kinds 0 to 4; kind 3 is the same handler showKeyboardAfterDelay
        // invokes, and kind 5 receives the location-settings success.
        adapter = TimelineAdapter(this, WorkManager.getInstance(applicationContext), timelineLayout,
            findViewById(R.id.banner_container), TimelineActionHandler(this, 0),
            TimelineActionHandler(this, 1), TimelineActionHandler(this, 2),
            TimelineActionHandler(this, 3), TimelineActionHandler(this, 4))
        val list = findViewById<RecyclerView>(R.id.timeline_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The observer is bound to this activity's lifecycle, so list updates arrive only while it
        // is started and stop when it is destroyed.
        locationViewModel.locations.observe(this, TimelineObserver(this))
        // Two swipe helpers share the list, one with the update callback and one with the delete
        // callback.
        ItemUpdateSwipeHelper(TimelineSwipeUpdateCallback(this)).attachToRecyclerView(list)
        ItemSwipeHelper(TimelineSwipeDeleteCallback(this)).attachToRecyclerView(list)

        locationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // High accuracy at a 1000 ms interval; built before the permission check because
        // checkLocationSettings needs it.
        locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()
        // Kept in a field so onDestroy removes exactly this callback object.
        locationCallback = MapLocationCallback(this, 1)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Until a fetch activates, sub_availability reads false and mapbox_maps true.
        remoteConfig.setDefaultsAsync(mapOf("sub_availability" to false, "mapbox_maps" to true))
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigCompleteListener(remoteConfig, this))

        // The timeline only reads owned subscriptions; purchases are made on the payment screen.
        billingClient = BillingClient.newBuilder(this).setListener { _, _ -> }
            .enablePendingPurchases().build()
        // Kind 1 here, while the payment screen uses kind 0 of the same setup listener.
        billingClient.startConnection(BillingSetupListener(this, 1))

        AppLovinSdk.getInstance(this).initializeSdk(TimelineListener(this))

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            startLocation()
        } else {
            // Coarse is requested together with fine, and notifications are added on Android 13
            // and later, all under request code 2.
            val permissions = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 2)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks fine permission itself instead of grantResults, so a user who grants only
        // approximate location does not start tracking.
        if (requestCode == 2 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation()
        }
    }

    /**
     * Any other result, such as a cancelled settings dialog, does nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1 is the location-settings resolution started by TimelineListener.
        if (requestCode == 1 && resultCode == RESULT_OK) checkLocationSettings()
    }

    private fun startLocation() {
        // Runs on every call, from onCreate or from the permission result; startForegroundService
        // requires the service to go foreground promptly.
        ContextCompat.startForegroundService(this, Intent(this, LocationService::class.java))
        // A new dialog fragment is assigned before the coroutine is launched on the lifecycle
        // scope, which cancels it when the activity is destroyed.
        loadingDialog = LoadingDialogFragment()
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = LoadingDialogCoroutine(this, supportFragmentManager, null)
            as suspend CoroutineScope.() -> Unit)
        checkLocationSettings()
    }

    private fun checkLocationSettings() {
        val request = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        // Success passes through SuccessDispatcher with code 4 to handler kind 5; failure goes to
        // TimelineListener.
        LocationServices.getSettingsClient(this).checkLocationSettings(request)
            .addOnSuccessListener(SuccessDispatcher(4, TimelineActionHandler(this, 5)))
            .addOnFailureListener(TimelineListener(this))
    }

    override fun onDestroy() {
        // super.onDestroy runs first; the teardown after it relies on the lateinit fields that
        // onCreate assigned.
        super.onDestroy()
        locationProviderClient.removeLocationUpdates(locationCallback)
        textToSpeech.shutdown()
        billingClient.endConnection()
    }

    fun showSnackbar(text: String) {
        Snackbar.make(timelineLayout, text, Snackbar.LENGTH_SHORT).show()
    }

    fun hideKeyboard(view: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0 hide the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    suspend fun showKeyboardAfterDelay(view: View) {
        // Waits KEYBOARD_DELAY (200 ms) first; the delay is cancellable, so a cancelled caller
        // skips the keyboard change.
        delay(KEYBOARD_DELAY)
        TimelineActionHandler(this, 3).invoke(view)
    }

    suspend fun hideKeyboardAfterDelay(view: View) {
        delay(KEYBOARD_DELAY)
        hideKeyboard(view)
    }

    /** True when an owned purchase of [productType] holds [productId]. */
    suspend fun hasPurchase(productType: String, productId: String): Boolean {
        // An empty purchase list, or a matching purchase still PENDING, gives false; an owned
        // purchase in state PURCHASED that lists productId gives true.
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        val result = billingClient.queryPurchasesAsync(params)
        return result.purchasesList.any {
            it.products.contains(productId) && it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
    }

    /**
     * Inflates a fresh native layout on each call, so every native load gets its own view.
     */
    fun createNativeAdView() = MaxNativeAdView(R.layout.native_ad_view, this)

    fun loadBannerAd() {
        val banner = MaxAdView(AD_UNIT_ID, this)
        bannerAdView = banner
        findViewById<FrameLayout>(R.id.banner_container).addView(banner)
        // This activity is the interstitial's listener, so the ad callbacks below concern the
        // interstitial; the native loader reports to NativeAdListener, and the banner gets no
        // listener here.
        interstitialAd = MaxInterstitialAd(AD_UNIT_ID, this).also {
            it.setListener(this)
            it.loadAd()
        }
        val loader = MaxNativeAdLoader(AD_UNIT_ID, this)
        loader.setNativeAdListener(NativeAdListener(loader, this))
        // The native ad comes first; the banner loads when it fails or is closed.
        if (nativeAdAllowed) loader.loadAd(createNativeAdView()) else banner.loadAd()
    }

    /**
     * A loaded interstitial is only kept; nothing in this class shows it.
     */
    override fun onAdLoaded(ad: MaxAd) {}

    /**
     * Retries after AD_RETRY_DELAY (3 seconds); the null check runs when the delay ends, so
     * nothing loads if interstitialAd is null by then.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (interstitialAd != null) {
                interstitialAd?.loadAd()
            }
        }, AD_RETRY_DELAY)
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        // Loads the next interstitial as soon as one closes, so one is ready again.
        interstitialAd?.loadAd()
    }

    companion object {
        /**
         * One unit id serves the banner, interstitial and native loads.
         */
        const val AD_UNIT_ID = "YOUR_AD_UNIT_ID"
        const val KEYBOARD_DELAY = 200L
        const val AD_RETRY_DELAY = 3000L
        /**
         * One mutable instance shared by all callers, so a change made by one caller is seen by
         * the others.
         */
        @JvmField val defaultLocation = Location("")

        /** Blocking lookup of the fix's address; `status != 0` marks a failed lookup. */
        @JvmStatic
        fun reverseGeocode(activity: TimelineActivity, location: Location): AddressFormatter = geocodeAddress(activity, location)
    }
}
