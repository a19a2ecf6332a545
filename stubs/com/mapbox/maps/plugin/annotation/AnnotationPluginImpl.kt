// Stand-in for the Mapbox Maps SDK annotation plugin (not served): managers and their annotations are
// kept in memory.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager

val MapView.annotations: AnnotationPlugin get() = annotationPlugin

class AnnotationPlugin internal constructor() {
    val managers = mutableListOf<PointAnnotationManager>()

    fun createPointAnnotationManager() = PointAnnotationManager().also { managers.add(it) }
}

open class AnnotationManagerImpl internal constructor() {
    val annotations = mutableListOf<PointAnnotation>()

    fun delete(annotation: PointAnnotation) {
        annotations.remove(annotation)
    }

    fun deleteAll() {
        annotations.clear()
    }
}
