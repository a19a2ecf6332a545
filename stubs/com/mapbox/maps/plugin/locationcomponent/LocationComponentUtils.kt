// Stand-in for the Mapbox Maps SDK location component (not served): the puck settings and indicator
// listeners are kept; a test plays the puck's moves by calling the listeners.
@file:JvmName("LocationComponentUtils")
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import java.util.concurrent.CopyOnWriteArrayList

@get:JvmName("getLocationComponent")
val MapView.location: LocationComponentPlugin get() = locationComponent

class LocationComponentPlugin internal constructor() {
    var settings = LocationComponentSettings(enabled = false, pulsingEnabled = false)
        private set
    val indicatorPositionListeners = CopyOnWriteArrayList<OnIndicatorPositionChangedListener>()

    /**
     * Settings are only stored; unlike Mapbox, no puck is drawn or moved.
     */
    fun updateSettings(block: LocationComponentSettings.Builder.() -> Unit) {
        settings = LocationComponentSettings.Builder(settings).apply(block).build()
    }

    fun addOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        indicatorPositionListeners.add(listener)
    }

    fun removeOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        indicatorPositionListeners.remove(listener)
    }
}

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}
