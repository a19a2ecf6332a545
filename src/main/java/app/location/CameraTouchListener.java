package app.location;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.view.PreviewView;

import com.google.common.collect.x_2;
import com.dordero.location.CameraFragment;
import com.my.target.pa;
import com.my.target.x0_2;

/**
 * Kind 0 expects first, second and third to be a ScaleGestureDetector, a CameraFragment and a
 * CameraControl; any other kind expects the pa, x0_2 and click listener that default casts to.
 */
public final class CameraTouchListener implements View.OnTouchListener {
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
                int marker = CameraFragment.initMarker;
                x_2.h(scaleGestureDetector, "$scaleGestureDetector");
                x_2.h(cameraFragment, "this$0");
                x_2.h(cameraControl, "$cameraControl");
                // The pinch detector sees every event first, so zoom keeps working whatever
                // happens below.
                scaleGestureDetector.onTouchEvent(motionEvent);
                int action = motionEvent.getAction();
                handled = true;
                // Action 0 is ACTION_DOWN and is consumed so that the later ACTION_UP (1) arrives;
                // all other actions return false.
                if (action != 0) {
                    if (action != 1) {
                        handled = false;
                    } else {
                        // tap released: focus and meter at the touched point
                        android.support.v4.media.m_2 binding = cameraFragment.binding;
                        // Touches arrive only while the view exists, so binding is required to be
                        // non-null here.
                        x_2.e(binding);
                        MeteringPointFactory meteringPointFactory = ((PreviewView) binding.k).getMeteringPointFactory();
                        x_2.g(meteringPointFactory, "getMeteringPointFactory(...)");
                        // Converts view pixels into the normalized coordinates the camera needs
                        // for metering.
                        PointF converted = meteringPointFactory.convertPoint(motionEvent.getX(), motionEvent.getY());
                        MeteringPoint meteringPoint = new MeteringPoint(converted.x, converted.y, meteringPointFactory.a);
                        FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint);
                        cameraControl.startFocusAndMetering(new FocusMeteringAction(builder));
                    }
                }
                break;
            default:
                handled = ((pa) this.first).a((x0_2) this.second, (View.OnClickListener) this.third, view, motionEvent);
                break;
        }
        return handled;
    }
}
