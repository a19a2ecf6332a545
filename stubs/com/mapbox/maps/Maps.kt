// Stand-in for the Mapbox Maps SDK (not served): MapView, MapboxMap, Style and camera types. Nothing is
// rendered; the style, camera and listeners are kept in memory so the app's code runs and can be read.
package com.mapbox.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.generated.GesturesSettingsInterface
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.viewannotation.ViewAnnotationManager
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mapboxMap = MapboxMap(this)
    val viewAnnotationManager = ViewAnnotationManager(this)
    internal val locationComponent = LocationComponentPlugin()
    internal val annotationPlugin = AnnotationPlugin()
    internal val gesturesPlugin = object : GesturesSettingsInterface {
        override var scrollEnabled = true
        override var focalPoint: ScreenCoordinate? = null
    }

    fun getMapboxMapDeprecated() = mapboxMap
}

class MapboxMap internal constructor(private val view: View) {
    var style: Style? = null
        private set
    var center: Point? = null
        private set
    var zoom = 0.0
        private set
    val mapLongClickListeners = mutableListOf<OnMapLongClickListener>()

    /** Like a renderer, the style is "loaded" later on the main thread, then the listener is told. */
    fun loadStyle(styleUri: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        Handler(Looper.getMainLooper()).post {
            val loaded = Style(styleUri)
            style = loaded
            onStyleLoaded?.onStyleLoaded(loaded)
        }
    }

    fun setCamera(options: CameraOptions) {
        options.center?.let { center = it }
        options.zoom?.let { zoom = it }
    }

    /** Web Mercator position of [point] relative to the camera centre, in view pixels. */
    fun pixelForCoordinate(point: Point): ScreenCoordinate {
        val scale = 512.0 * 2.0.pow(zoom)
        fun x(p: Point) = (p.longitude() + 180.0) / 360.0 * scale
        fun y(p: Point) = (1 - ln(tan(PI / 4 + Math.toRadians(p.latitude()) / 2)) / PI) / 2 * scale
        val c = center ?: point
        // Until setCamera gives a centre, the point is taken as its own centre and maps to the
        // view's middle, whereas the real map measures from its current camera centre.
        return ScreenCoordinate(view.width / 2.0 + x(point) - x(c), view.height / 2.0 + y(point) - y(c))
    }
}

class Style internal constructor(val styleURI: String) {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}

data class ScreenCoordinate(val x: Double, val y: Double)

class CameraOptions private constructor(val center: Point?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var zoom: Double? = null
        fun center(center: Point?) = apply { this.center = center }
        fun zoom(zoom: Double?) = apply { this.zoom = zoom }
        fun build() = CameraOptions(center, zoom)
    }
}

enum class ViewAnnotationAnchor { BOTTOM }

class ViewAnnotationAnchorConfig private constructor(val anchor: ViewAnnotationAnchor, val offsetY: Double) {
    class Builder {
        private var anchor = ViewAnnotationAnchor.BOTTOM
        private var offsetY = 0.0
        fun anchor(anchor: ViewAnnotationAnchor) = apply { this.anchor = anchor }
        fun offsetY(offsetY: Double) = apply { this.offsetY = offsetY }
        fun build() = ViewAnnotationAnchorConfig(anchor, offsetY)
    }
}

class ViewAnnotationOptions private constructor(val geometry: Geometry?, val variableAnchors: List<ViewAnnotationAnchorConfig>?) {
    class Builder {
        internal var geometryValue: Geometry? = null
        private var variableAnchors: List<ViewAnnotationAnchorConfig>? = null
        fun variableAnchors(anchors: List<ViewAnnotationAnchorConfig>?) = apply { variableAnchors = anchors }
        fun build() = ViewAnnotationOptions(geometryValue, variableAnchors)
    }
}
