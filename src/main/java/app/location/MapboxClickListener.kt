package app.location

import android.content.Context
import android.content.Intent
import android.view.View
import com.dordero.location.CameraActivity
import com.dordero.location.MapboxActivity
import com.mapbox.geojson.Point
import com.safedk.android.utils.Logger

/**
 * One listener class for several map buttons. clickId selects the action: 0 close, 1 camera, 2
 * toggle markers, 3 recent photo, any other value toggles the style.
 */
class MapboxClickListener(private val activity: MapboxActivity, private val clickId : Int) : View.OnClickListener {
    companion object {
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            // A log line is written before the null check, so it appears even when no activity is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (clickId) {
            // Close the map screen
            0 -> activity.finish()
            // Click for when user wants to use the camera
            1 -> {
                val intent = Intent(activity.applicationContext, CameraActivity::class.java)
                startActivityWithLog(activity, intent)
            }

            // Click for toggling the location markers on the map
            2 -> {
                // Showing the markers first clears every annotation, so reloading the locations
                // does not draw duplicates; hiding drops the observer, so only one is ever active.
                if (activity.locationsHidden) {
                    // Remove Point Annotations
                    if (activity.isMapReady) {
                        activity.annotationManager?.deleteAll()
                        for (manager in activity.annotationManagers) {
                            manager.deleteAll()
                        }
                        activity.annotationManagers.clear()
                    }

                    // Remove View Annotations
                    activity.mapView?.viewAnnotationManager?.removeAllViewAnnotations()

                    // Load the saved locations again
                    activity.locationViewModel.locations.observe(
                        activity,
                        FunctionObserver(0, LocationResultHandler(activity, 0))
                    )

                    // Mark that the location markers are shown
                    activity.locationsHidden = false
                } else if (activity.isMapReady) {
                    // Remove Point Annotations
                    activity.annotationManager?.deleteAll()

                    // Remove View Annotations
                    activity.mapView?.viewAnnotationManager?.removeAllViewAnnotations()
                    for (manager in activity.annotationManagers) {
                        manager.deleteAll()
                    }
                    activity.annotationManagers.clear()
                    activity.locationViewModel.locations.removeObservers(activity)
                    // Mark that the location markers are hidden
                    activity.locationsHidden = true
                }
            }

            // Click for getting most recent photo
            3 -> {
                // defaultLocation marks that no photo location is known yet, so the camera does
                // not move.
                if (activity.takenLocation != MapboxActivity.defaultLocation) {
                    val takenLocation = activity.takenLocation
                    val point = Point.fromLngLat(takenLocation.longitude, takenLocation.latitude)
                    activity.moveCameraTo(point)
                }
            }
            // click for toggling between satellite and normal view
            else -> {
                // Style switches are ignored until the map is ready. The flag flips only when a
                // load is issued.
                if (activity.isMapReady) {
                    if (activity.isStreetsStyle) {
                        activity.mapboxMap.loadStyle("mapbox://styles/mapbox/satellite-streets-v12")
                        activity.isStreetsStyle = false
                    } else {
                        activity.mapboxMap.loadStyle("mapbox://styles/mapbox/streets-v12")
                        activity.isStreetsStyle = true
                    }
                }
            }
        }
    }
}
