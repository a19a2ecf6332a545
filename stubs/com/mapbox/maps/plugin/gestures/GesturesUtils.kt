// Stand-in for the Mapbox Maps SDK gestures plugin (not served): settings and long-click listeners are
// only kept; a test plays the user's long press by calling the listeners.
@file:JvmName("GesturesUtils")
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.gestures.generated.GesturesSettingsInterface

val MapView.gestures: GesturesSettingsInterface get() = gesturesPlugin

fun MapboxMap.addOnMapLongClickListener(listener: OnMapLongClickListener) {
    mapLongClickListeners.add(listener)
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}
