// Stand-in for androidx.camera.core.CameraSelector (CameraX, not served here): picks the front or back lens.
package androidx.camera.core

/**
 * Both selectors are the same empty object, so nothing picks a lens.
 */
class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector()

        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
