// Stand-in for androidx.camera.core.Camera, CameraInfo, CameraControl and ZoomState (CameraX, not
// served here). StandInCamera plays the device: a lens with a 1x..8x zoom that remembers its last
// focus request.
package androidx.camera.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface Camera {
    val cameraInfo: CameraInfo
    val cameraControl: CameraControl
}

interface CameraInfo {
    val zoomState: LiveData<ZoomState>
}

interface CameraControl {
    fun setZoomRatio(ratio: Float)
    fun startFocusAndMetering(action: FocusMeteringAction)
}

interface ZoomState {
    val zoomRatio: Float
}

class StandInCamera : Camera, CameraInfo, CameraControl {
    private val zoom = MutableLiveData<ZoomState>(Zoom(MIN_ZOOM))
    var focusAction: FocusMeteringAction? = null
        private set

    override val cameraInfo: CameraInfo get() = this
    override val cameraControl: CameraControl get() = this
    override val zoomState: LiveData<ZoomState> get() = zoom

    override fun setZoomRatio(ratio: Float) {
        // Out-of-range ratios are clamped to 1x..8x here, while CameraX rejects them by failing
        // the returned future.
        zoom.value = Zoom(ratio.coerceIn(MIN_ZOOM, MAX_ZOOM))
    }

    override fun startFocusAndMetering(action: FocusMeteringAction) {
        focusAction = action
    }

    private class Zoom(override val zoomRatio: Float) : ZoomState

    companion object {
        const val MIN_ZOOM = 1f
        const val MAX_ZOOM = 8f
    }
}
