package app.location;

import android.content.Context;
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
        // -1 means the device is flat, so the last rotation is kept.
        if (orientation != -1) {
            // map the orientation in degrees to a Surface rotation value (0..3)
            boolean inRange = false;
            // Example: 90 degrees gives 3 and 180 gives 2; 270 gives 1; 0 to 44 and 315 to 359
            // give 0.
            if (45 <= orientation && orientation < 135) {
                inRange = true;
            }
            int rotation = 0;
            if (inRange) {
                rotation = 3;
            } else {
                if (135 <= orientation && orientation < 225) {
                    inRange = true;
                }
                if (inRange) {
                    rotation = 2;
                } else {
                    if (225 <= orientation && orientation < 315) {
                        inRange = true;
                    }
                    rotation = inRange ? 1 : 0;
                }
            }
            // Before the camera is bound there is no capture use case, so the rotation is dropped.
            ImageCapture imageCapture = fragment.imageCapture;
            if (imageCapture != null) {
                Intrinsics.checkNotNull(imageCapture);
                imageCapture.setTargetRotation(rotation);
            }
        }
    }
}
