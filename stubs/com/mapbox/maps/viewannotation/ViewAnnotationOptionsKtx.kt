// Stand-in for the Mapbox Maps SDK view annotations (not served): views are inflated into the MapView
// and kept with their options.
package com.mapbox.maps.viewannotation

import android.view.LayoutInflater
import android.view.View
import com.mapbox.geojson.Geometry
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationOptions

fun ViewAnnotationOptions.Builder.geometry(geometry: Geometry) = apply { geometryValue = geometry }

class ViewAnnotationManager internal constructor(private val mapView: MapView) {
    val annotations = LinkedHashMap<View, ViewAnnotationOptions>()

    /**
     * Unlike Mapbox, options never position the view here.
     */
    fun addViewAnnotation(resId: Int, options: ViewAnnotationOptions): View =
        LayoutInflater.from(mapView.context).inflate(resId, mapView, false).also {
            mapView.addView(it)
            annotations[it] = options
        }

    fun removeAllViewAnnotations() {
        annotations.keys.forEach(mapView::removeView)
        annotations.clear()
    }
}
