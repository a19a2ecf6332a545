/*
 * Turns raw device orientation in degrees into a Surface rotation and applies it to the
 * CameraFragment's ImageCapture, so captured images follow how the phone is held. The listener
 * does nothing until enabled by its owner.
 */
package app.location;

import android.content.Context;
import android.view.Surface;
import android.view.OrientationEventListener;

import androidx.camera.core.ImageCapture;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.CameraFragment;

public final class CameraOrientationListener extends OrientationEventListener {
    public final CameraFragment fragment;

    public CameraOrientationListener(CameraFragment cameraFragment, Context context) {
        super(context);
        fragment = cameraFragment;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN means the device is flat, so the last rotation is kept.
        if (orientation != ORIENTATION_UNKNOWN) {
            // map the orientation in degrees to a Surface rotation value (0..3)
            boolean inRange = false;
            // Lower bounds are inclusive and upper bounds exclusive: 100 degrees gives
            // ROTATION_270, 200 gives ROTATION_180 and 300 gives ROTATION_90.
            if (45 <= orientation && orientation < 135) {
                inRange = true;
            }
            int rotation = Surface.ROTATION_0;
            if (inRange) {
                rotation = Surface.ROTATION_270;
            } else {
                if (135 <= orientation && orientation < 225) {
                    inRange = true;
                }
                if (inRange) {
                    rotation = Surface.ROTATION_180;
                } else {
                    if (225 <= orientation && orientation < 315) {
                        inRange = true;
                    }
                    // Degrees 315 to 359 and 0 to 44, e.g. 330 or 10, fall through to ROTATION_0.
                    rotation = inRange ? Surface.ROTATION_90 : Surface.ROTATION_0;
                }
            }
            // Before the fragment has set its ImageCapture, the computed rotation is dropped and
            // only a later orientation change applies one.
            ImageCapture imageCapture = fragment.imageCapture;
            if (imageCapture != null) {
                Intrinsics.checkNotNull(imageCapture);
                imageCapture.setTargetRotation(rotation);
            }
        }
    }
}
