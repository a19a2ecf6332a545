// Stand-in for the Mapbox Maps SDK point annotations (not served): options, annotations, their manager
// and click listeners; a test plays a tap by calling the manager's listeners.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.google.gson.JsonElement
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl

class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImageBitmap: Bitmap? = null
        private set
    var data: JsonElement? = null
        private set

    fun withPoint(point: Point) = apply { this.point = point }
    fun withIconImage(bitmap: Bitmap) = apply { iconImageBitmap = bitmap }
    fun withData(data: JsonElement) = apply { this.data = data }
}

class PointAnnotation internal constructor(val point: Point, val iconImageBitmap: Bitmap?, val data: JsonElement?)

class PointAnnotationManager internal constructor() : AnnotationManagerImpl() {
    val clickListeners = mutableListOf<OnPointAnnotationClickListener>()

    /**
     * Unlike Mapbox, nothing is drawn and the annotation gets no id.
     */
    fun create(options: PointAnnotationOptions) =
        PointAnnotation(options.point!!, options.iconImageBitmap, options.data).also { annotations.add(it) }

    fun addClickListener(listener: OnPointAnnotationClickListener) = clickListeners.add(listener)
}

fun interface OnPointAnnotationClickListener {
    fun onAnnotationClick(annotation: PointAnnotation): Boolean
}
