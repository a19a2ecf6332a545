/*
 * Dispatches timeline-screen actions by the integer fixed at construction. Each action receives
 * one untyped argument and casts it to what it needs: a LocationEntity for directions, saving or a
 * ride request, a View for showing or hiding the keyboard, and a LocationSettingsResponse before
 * requesting location updates. Every branch returns Unit, and a wrong argument type for the chosen
 * branch throws ClassCastException. External apps are launched through logAndStartActivity, which
 * logs each attempt before starting the intent.
 */
package app.location

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.location.LocationSettingsResponse
import com.dordero.location.TimelineActivity
import com.safedk.android.utils.Logger
import location.data.LocationEntity

class TimelineActionHandler(private val activity: TimelineActivity, private val type: Int): (Any?) -> Any {
    override fun invoke(arg: Any?) : Any {
        when (type) {
            0 -> {
                val item = arg as LocationEntity
                val latitude = item.latitude.toString()
                val longitude = item.longitude.toString()

                val sharePref = activity.sharePref
                // The map_waze preference, false by default, picks a Waze deep link instead of
                // Google Maps.
                val wazeMap = sharePref.getBoolean("map_waze", false)
                if (wazeMap) {
                    try {
                        // Launch waze to give directions
                        val url = "https://waze.com/ul?ll=" + latitude + "," + longitude + "&navigate=yes&z=18"

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // If no app can handle the link, the ActivityNotFoundException branch
                        // opens the Play Store listing instead.
                        activity.logAndStartActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // If waze is not installed, open it in Google Play

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"))

                        activity.logAndStartActivity(intent)
                    }
                } else {
                    val gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude)
                    // Pinning the Maps package lets resolveActivity tell whether Google Maps is
                    // installed, which decides between the app and the browser URL.
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).setPackage("com.google.android.apps.maps")
                    if (mapIntent.resolveActivity(activity.packageManager) != null) {
                        activity.logAndStartActivity(mapIntent)
                    } else {
                        // when Google Maps is not installed
                        val url = "https://www.google.com/maps/dir/?api=1&destination=$latitude,$longitude"
                        val browserIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(url))
                        activity.logAndStartActivity(browserIntent)
                    }
                }
            }
            1 -> {
                val item = arg as LocationEntity
                val vm = activity.locationViewModel
                // Persistence is left to the timeline's LocationViewModel.
                vm.saveLocation(item)
            }
            2 -> {
                val item = arg as LocationEntity
                val latitude = item.latitude.toString()
                val longitude = item.longitude.toString()
                try {
                    // Pickup is sent as the literal my_location in both fields; only the dropoff
                    // carries the entity's coordinates.
                    val url = "https://m.uber.com/ul/?client_id=YOUR_UBER_CLIENT_ID" +
                            "&action=setPickup" +
                            "&pickup[latitude]=my_location" +
                            "&pickup[longitude]=my_location" +
                            "&dropoff[latitude]=" + latitude +
                            "&dropoff[longitude]=" + longitude

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.logAndStartActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // A missing handler is only logged; no fallback is offered for this action.
                    Log.d("TimelineActivity", e.toString())
                }
            }
            3 -> {
                val view = arg as View
                // The keyboard is requested only when the view actually took focus.
                if (view.requestFocus()) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            4 -> {
                val view = arg as View
                activity.hideKeyboard(view)
            }
            else -> {
                val check = arg as LocationSettingsResponse
                try {
                    // Updates are delivered on the main looper using the activity's request and
                    // callback; a SecurityException is logged, and updates stay off.
                    activity.locationProviderClient.requestLocationUpdates(
                        activity.locationRequest,
                        activity.locationCallback,
                        Looper.getMainLooper()
                    )

                } catch (e: SecurityException) {
                    Log.e(
                        "TimelineActivity", "Lost location permissions. " +
                                "Couldn't start updates. $e"
                    )
                }

            }
        }

        return Unit
    }

    companion object {
        /**
         * An extension on Context, so every launch in this handler goes through one path that logs
         * before starting.
         */
        @JvmStatic
        fun Context.logAndStartActivity(intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns after the log line, so callers need no null check.
            if (intent == null) return
            startActivity(intent)
        }
    }
}
