/*
 * Pinch-to-zoom handler for a CameraX camera that multiplies the current zoom ratio by each scale
 * step.
 */
package app.location;

import android.view.ScaleGestureDetector;

import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import kotlin.jvm.internal.Intrinsics;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final CameraInfo cameraInfo;

    public final CameraControl cameraControl;

    public ZoomScaleListener(CameraInfo cameraInfo, CameraControl cameraControl) {
        this.cameraInfo = cameraInfo;
        this.cameraControl = cameraControl;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        Intrinsics.checkNotNullParameter(detector, "detector");
        ZoomState zoomState = this.cameraInfo.getZoomState().getValue();
        // With no zoom state yet, the ratio falls back to 0, so the requested zoom is 0 as well.
        float zoomRatio = zoomState != null ? zoomState.getZoomRatio() : 0.0f;
        // Example: a ratio of 2.0 with a scale factor of 1.1 requests 2.2.
        this.cameraControl.setZoomRatio(zoomRatio * detector.getScaleFactor());
        // Returning true consumes the step, so the detector measures the next factor from the
        // current span.
        return true;
    }
}
