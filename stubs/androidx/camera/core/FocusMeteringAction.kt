// Stand-in for androidx.camera.core.FocusMeteringAction, MeteringPoint and MeteringPointFactory
// (CameraX, not served here): a tap-to-focus request at a point normalised to 0..1.
package androidx.camera.core

class MeteringPoint(val x: Float, val y: Float)

open class MeteringPointFactory(private val width: () -> Int, private val height: () -> Int) {
    fun createPoint(x: Float, y: Float): MeteringPoint =
        MeteringPoint(x / width().coerceAtLeast(1), y / height().coerceAtLeast(1))
}

class FocusMeteringAction private constructor(val meteringPoint: MeteringPoint) {
    /**
     * Keeps only the point, unlike CameraX's metering modes and auto-cancel.
     */
    class Builder(private val point: MeteringPoint) {
        fun build() = FocusMeteringAction(point)
    }
}
