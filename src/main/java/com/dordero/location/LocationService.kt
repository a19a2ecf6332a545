/*
 * Runs a foreground Android service that requests high-accuracy fused location updates and holds
 * the parts that turn a fix into an address for notifications, widgets, the clipboard and a
 * database. onCreate builds every collaborator once: preferences, the "location" notification
 * channel, the location request and callback, text-to-speech, the shake detector, an optional
 * screen-on receiver, the repository and the clipboard. Each onStartCommand first promotes the
 * service to the foreground under notification id 3. It then either stops everything or starts
 * location updates. The companion's reverseGeocode turns a Location into an AddressFormatter whose
 * status is 0 on success and 1 otherwise. Of the public mutable fields, this class writes only
 * copyAddress, on every start command.
 */
package com.dordero.location

import adapter.ScreenOnReceiver
import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.hardware.SensorManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.dordero.location.database.LocationDatabase
import app.location.AddressFormatter
import app.location.InitListener
import app.location.LocationUpdateCallback
import app.location.ShakeDetector
import core.ShakeListener
import location.data.LocationEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import repository.LocationRepository
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.Locale

class LocationService : Service(), ShakeListener {

    lateinit var notificationManager: NotificationManager
    lateinit var locationProviderClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationUpdateCallback
    var lastLocation: Location? = null
    lateinit var textToSpeech: TextToSpeech
    var ttsReady = false
    lateinit var shakeDetector: ShakeDetector
    lateinit var screenOnReceiver: ScreenOnReceiver
    lateinit var locationRepository: LocationRepository
    lateinit var preferences: SharedPreferences
    lateinit var clipboardManager: ClipboardManager
    var copyAddress = false
    var subscribed = false
    var rewarded = false
    var startTime = 0L
    @JvmField
    var lastAnnounceTime = 0L

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        startTime = System.currentTimeMillis()
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        subscribed = preferences.getBoolean("go_sub", false)
        // This is true only while the stored "reward_time" lies in the future. For example, a
        // stored time 10000 ms ahead of now gives a positive difference and so true. A missing key
        // reads as 0, which gives false.
        rewarded = (preferences.getLong("reward_time", 0L) - System.currentTimeMillis()) > 0

        val name = getString(R.string.app_name)
        val description = getString(R.string.app_name)
        // The id "location" must match the channel id passed to both NotificationCompat.Builder
        // calls below, or those notifications have no channel to post to on newer Android
        // versions.
        val channel = NotificationChannel(
            "location", name, NotificationManager.IMPORTANCE_LOW
        )
        channel.description = description
        notificationManager.createNotificationChannel(channel)

        locationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        // This asks for fixes about every 500 ms, accepts them as often as every 250 ms, and lets
        // delivery be batched for at most 650 ms.
        locationRequest = LocationRequest.create().apply {
            interval = 500
            fastestInterval = 250
            maxWaitTime = 650
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // The callback is built once because removeLocationUpdates only stops updates registered
        // with this same callback instance.
        locationCallback = LocationUpdateCallback(Ref.IntRef(), this, 1)
        // TextToSpeech initializes asynchronously and reports the outcome to the InitListener, so
        // ttsReady stays false until something sets it.
        textToSpeech = TextToSpeech(applicationContext, InitListener(this, 2))

        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        shakeDetector = ShakeDetector(this)
        // "1" picks the high threshold and "0" the low one. The default "2", or any other value,
        // picks the medium threshold.
        when (preferences.getString("sense_value", "2")) {
            "1" -> shakeDetector.accelerationThreshold = shakeDetector.thresholdHigh
            "0" -> shakeDetector.accelerationThreshold = shakeDetector.thresholdLow
            else -> shakeDetector.accelerationThreshold = shakeDetector.thresholdMedium
        }
        // The detector stays registered with the sensor manager until onDestroy calls stop.
        shakeDetector.start(sensorManager)

        // The receiver is created only when this preference is on, so screenOnReceiver may stay
        // uninitialized; onDestroy checks isInitialized before unregistering it.
        if (preferences.getBoolean("update_screen", false)) {
            screenOnReceiver = ScreenOnReceiver(this)
            val intent = IntentFilter(Intent.ACTION_SCREEN_ON)
            registerReceiver(screenOnReceiver, intent)
        }
        locationRepository = LocationRepository(
            LocationDatabase.getDatabase(this).locationDao()
        )
        clipboardManager = applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // The teardown releases the sensor listener, the location callback and the speech engine.
        // The screen-on receiver is unregistered last, and only if it was created.
        shakeDetector.stop()
        stopLocationUpdates()
        textToSpeech.shutdown()
        if (::screenOnReceiver.isInitialized) unregisterReceiver(screenOnReceiver)
    }

    /**
     * Both branches call startForeground before doing anything else. The notification actions
     * start this service through getForegroundService, and Android requires a service started that
     * way to enter the foreground promptly, even when it is about to stop. From Q on, the location
     * service type is declared.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val explicitCancel = intent.getBooleanExtra("cancel_from_notification", false)
        // This flag is reset on every start, so an intent without the extra, such as the
        // notification's update action, sets it back to false.
        copyAddress = intent.getBooleanExtra("copy_address", false)

        if (explicitCancel) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    3, buildForegroundNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(3, buildForegroundNotification())
            }
            stopLocationUpdates()
            stopSelf()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(
                    3, buildForegroundNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(3, buildForegroundNotification())
            }

            // Without fine location permission, the permission_error text is stored as the
            // location info and the widgets are refreshed to show it, instead of requesting
            // updates.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startLocationUpdates()
            } else {
                val info = getString(R.string.permission_error)
                saveLocationInfo(info)
                updateWidgets()
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it; only a
        // new start command brings it back.
        return START_NOT_STICKY
    }

    fun startLocationUpdates() {
        try {
            // Updates are delivered on the main looper, so the callback runs on the main thread.
            // Requesting again with the same callback replaces its earlier request, which is what
            // lets announce restart a cycle.
            locationProviderClient.requestLocationUpdates(
                locationRequest, locationCallback, Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            Log.e("LocationService", "Lost location permissions. Couldn't remove updates. $e")
        }
    }

    fun stopLocationUpdates() {
        try {
            locationProviderClient.removeLocationUpdates(locationCallback)
        } catch (e: SecurityException) {
            Log.e("LocationService", "Lost location permissions. Couldn't remove updates. $e")
        }
    }

    fun saveLocationInfo(info: String) {
        // This writes to the named "com.dordero.location" file, not the default preferences used
        // elsewhere in this class.
        val preferences: SharedPreferences = this.application.getSharedPreferences(
            "com.dordero.location", MODE_PRIVATE
        )
        preferences.edit().apply {
            putString("location_info", info)
            // commit writes synchronously on the calling thread and returns a success flag, which
            // is ignored here.
            commit()
        }
    }

    /**
     * This sends one explicit ACTION_APPWIDGET_UPDATE broadcast to each of the two widget
     * providers. Each broadcast carries every id currently placed for that provider, which is an
     * empty array when none are placed.
     */
    fun updateWidgets() {
        val addressWidget = Intent(this, AppWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            var ids = AppWidgetManager.getInstance(application).getAppWidgetIds(
                ComponentName(application, AppWidget::class.java)
            )
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        }
        sendBroadcast(addressWidget)
        val copyWidget = Intent(this, AppCopyWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            var ids = AppWidgetManager.getInstance(application).getAppWidgetIds(
                ComponentName(application, AppCopyWidget::class.java)
            )
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        }
        sendBroadcast(copyWidget)
    }

    fun saveAddress(address: AddressFormatter, location: Location) {
        val now = System.currentTimeMillis()
        // The id comes from the address text's hash, so saving the same normalized address again
        // produces the same id string. What a repeated id does depends on the repository's insert.
        val id = address.normalizedAddress.hashCode().toString()
        val locationEntity = LocationEntity(
            id, now, address.normalizedAddress, location.latitude, location.longitude, 0
        )
        // The insert runs on a new IO scope that is not tied to the service, so onDestroy does not
        // cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            locationRepository.insert(locationEntity)
        }
    }

    /** A shake asks for the current address: a new location cycle. */
    fun announce() {
        startLocationUpdates()
    }

    /**
     * This gives the current time in the device's short time format and becomes the first line of
     * the expanded notification text.
     */
    fun currentTimestamp(): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date())

    fun copyToClipboard(text: String) {
        // The work is dispatched to the main thread because the Toast has to be shown there.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText("Address", text)
            )
            Toast.makeText(
                this@LocationService, R.string.address_copy_text,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Posting under id 3 replaces the foreground notification in place. The collapsed view shows
     * the street line, and the expanded view shows the timestamp, a line break and the full
     * address.
     */
    fun showAddressNotification(address: AddressFormatter) {
        val inverted = isInvertedScheme()
        val color = getSchemeColor()
        val streetLine = address.streetLine
        val bigText = "${currentTimestamp()}${System.lineSeparator()}${address.normalizedAddress}"
        val builder = NotificationCompat.Builder(this, "location").apply {
            setOngoing(true)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setSmallIcon(R.drawable.ic_explore)
            setContentTitle(streetLine)
            setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            setColorized(inverted)
            setContentIntent(buildLaunchIntent())
            setColor(color)
        }
        val cancelTitle = getString(android.R.string.cancel)
        val cancelIntent = Intent(this, LocationService::class.java).apply {
            putExtra("cancel_from_notification", true)
        }
        val cancelFlags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // Request code 0 and FLAG_CANCEL_CURRENT match the cancel action in
        // buildForegroundNotification, so each new build replaces the same PendingIntent.
        val cancelPendingIntent = PendingIntent.getForegroundService(
            this, 0, cancelIntent, cancelFlags
        )
        builder.addAction(R.drawable.ic_cancel, cancelTitle, cancelPendingIntent)

        val updateTitle = getString(R.string.update)
        val updateIntent = Intent(this, LocationService::class.java)
        val updateFlags = PendingIntent.FLAG_IMMUTABLE
        // The distinct request code 714 keeps this PendingIntent apart from the cancel one.
        // Without it the two would match, because PendingIntent ignores extras when comparing
        // intents. The plain intent takes onStartCommand's non-cancel branch and starts a new
        // location cycle.
        val updatePendingIntent = PendingIntent.getForegroundService(
            this, 714, updateIntent, updateFlags
        )
        builder.addAction(R.drawable.ic_update, updateTitle, updatePendingIntent)

        val notificationCompat = NotificationManagerCompat.from(this)
        // Without POST_NOTIFICATIONS the built notification is discarded, and the foreground
        // notification keeps its earlier content.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationCompat.notify(3, builder.build())
    }

    /**
     * This builds the generic notification used when entering the foreground, before any address
     * is known. It has the app name, the address_service text and only a cancel action.
     */
    fun buildForegroundNotification(): Notification {
        val inverted = isInvertedScheme()
        val color = getSchemeColor()
        val cancelMessage = getString(android.R.string.cancel)
        val builder = NotificationCompat.Builder(this, "location").apply {
            setOngoing(true)
            setSmallIcon(R.drawable.ic_explore)
            setContentTitle(getString(R.string.app_name))
            setContentText(getString(R.string.address_service))
            setPriority(NotificationCompat.PRIORITY_LOW)
            setContentIntent(buildLaunchIntent())
            setColorized(inverted)
            setColor(color)
        }
        val cancelIntent = Intent(this, LocationService::class.java).apply {
            putExtra("cancel_from_notification", true)
        }
        val flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getForegroundService(this, 0, cancelIntent, flags)
        builder.addAction(R.drawable.ic_cancel, cancelMessage, pendingIntent)
        return builder.build()
    }

    /**
     * Tapping a notification opens TimelineActivity as a launcher-style main intent.
     */
    fun buildLaunchIntent(): PendingIntent {
        val launcherIntent = Intent(this, TimelineActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        val flags = PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(this, 0, launcherIntent, flags)
    }

    /**
     * Schemes "3" to "6" colorize the notification; "0" to "2" and any unknown value do not. For
     * example, "4" gives true here and red_200 in getSchemeColor.
     */
    fun isInvertedScheme(): Boolean {
        return when (preferences.getString("text_scheme", "0")) {
            "0", "1", "2" -> false
            "3", "4", "5", "6" -> true
            else -> false
        }
    }

    /**
     * This reads the same "text_scheme" preference as isInvertedScheme. Unknown values fall back
     * to colorPrimary, just as "0" to "2" do.
     */
    fun getSchemeColor(): Int {
        return when (preferences.getString("text_scheme", "0")) {
            "0", "1", "2" -> getColor(R.color.colorPrimary)
            "3" -> getColor(R.color.blue_200)
            "4" -> getColor(R.color.red_200)
            "5" -> getColor(R.color.green_200)
            "6" -> getColor(R.color.yellow_200)
            else -> getColor(R.color.colorPrimary)
        }
    }

    companion object {

        fun reverseGeocode(
            service: LocationService, location: Location
        ): AddressFormatter {
            // "off", which is also the result when the key is missing, keeps the device locale.
            // Any other value is used as a language code, so "de" gives Locale("de").
            var language = service.preferences.getString("locale_value", "off")
            var locale = Locale.getDefault()
            if (language != "off") {
                locale = Locale(language.toString())
            }
            val address = AddressFormatter(locale.toString())
            try {
                val geocoder = Geocoder(service, locale)
                var hasError = false
                var addresses: MutableList<Address>? = null
                try {
                    // This asks for at most one result and blocks until the geocoder answers. It
                    // throws IOException when the lookup fails and IllegalArgumentException for
                    // out-of-range coordinates, and both set status 1.
                    addresses =
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                } catch (e: IOException) {
                    hasError = true
                } catch (e: IllegalArgumentException) {
                    hasError = true
                }
                address.status = if (hasError) 1 else 0
                if (addresses != null && !addresses.isEmpty()) {
                    val result = addresses[0]
                    var lines = IntRange(0, result.maxAddressLineIndex)
                    address.status = 0
                    address.setAddress(
                        lines.map { result.getAddressLine(it) }.joinToString("\n")
                    )
                    // Without both street parts the full address lines are used instead
                    if (result.subThoroughfare == null || result.thoroughfare == null) {
                        val addressLines = lines.map { result.getAddressLine(it) }
                        // The whole joined address goes in as the first argument, with an empty
                        // string as the second.
                        address.formatStreetLine(
                            addressLines.joinToString("\n"), ""
                        )
                    } else {
                        address.formatStreetLine(result.subThoroughfare, result.thoroughfare)
                    }
                    return address
                }
                // This is reached when the geocoder returned null or an empty list, so the address
                // keeps its default content and is marked with status 1.
                address.status = 1
            } catch (e: NullPointerException) {
                Log.e("LocationService", e.toString())
                address.status = 1
            }
            return address
        }
    }
}
