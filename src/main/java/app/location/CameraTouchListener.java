/*
 * Handles touches on the camera preview. Kind 0 passes every event to a pinch detector, then
 * starts focus and metering at the point where a touch is released. Any other kind returns false
 * without acting.
 */
package app.location;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.CameraFragment;

/**
 * Kind 0 expects first, second and third to be a ScaleGestureDetector, a CameraFragment and a
 * CameraControl.
 */
public final class CameraTouchListener implements View.OnTouchListener {
    /**
     * Selects which branch of onTouch runs and how first, second and third are cast.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CameraTouchListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        switch (this.kind) {
            case 0:
                ScaleGestureDetector scaleGestureDetector = (ScaleGestureDetector) this.first;
                CameraFragment cameraFragment = (CameraFragment) this.second;
                CameraControl cameraControl = (CameraControl) this.third;
                Intrinsics.checkNotNullParameter(scaleGestureDetector, "$scaleGestureDetector");
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                Intrinsics.checkNotNullParameter(cameraControl, "$cameraControl");
                // The scale detector sees every event before the tap check, so pinches are tracked
                // even when the same event also ends in focus.
                scaleGestureDetector.onTouchEvent(motionEvent);
                // getAction keeps the pointer index bits, so a second finger's down or up never
                // equals ACTION_DOWN or ACTION_UP and returns false; the last finger lifting after
                // a pinch is ACTION_UP and still starts focus.
                int action = motionEvent.getAction();
                handled = true;
                // ACTION_DOWN is consumed so that the later ACTION_UP arrives; all other actions
                // return false.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        handled = false;
                    } else {
                        // tap released: focus and meter at the touched point
                        databinding.FragmentCameraBinding binding = cameraFragment.binding;
                        // The fragment's binding must be set when a tap ends; otherwise
                        // checkNotNull throws a NullPointerException.
                        Intrinsics.checkNotNull(binding);
                        MeteringPointFactory meteringPointFactory = binding.viewFinder.getMeteringPointFactory();
                        Intrinsics.checkNotNullExpressionValue(meteringPointFactory, "getMeteringPointFactory(...)");
                        // The event's view coordinates are turned by the preview's factory into a
                        // point the camera can meter on.
                        MeteringPoint meteringPoint = meteringPointFactory.createPoint(motionEvent.getX(), motionEvent.getY());
                        // Only the point is set, so the builder's default metering modes and
                        // auto-cancel apply.
                        FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint);
                        cameraControl.startFocusAndMetering(builder.build());
                    }
                }
                break;
        }
        return handled;
    }
}
