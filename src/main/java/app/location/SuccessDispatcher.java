package app.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.dordero.location.ImageFragment;
import com.dordero.location.MapboxActivity;
import com.dordero.location.MapsActivity;
import com.dordero.location.TimelineActivity;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.common.movement.GoogleActivityRecognition;

import kotlin.jvm.functions.Function1;

/**
 * One success listener class shared by several callers; the kind picks the branch, and any value
 * above 8 falls through to the activity-recognition handler.
 */
public final class SuccessDispatcher implements OnSuccessListener {
    // Selects which caller's success handling this listener performs.
    public final int kind;
    public final Function1 callback;

    public SuccessDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Cases 0 to 4 hand the result straight to the callback; the static field reads before
        // each call only touch those classes.
        switch (kind) {
            case 0: {
                int flags = ImageDialogFragment.DEFAULT_FLAGS;
                com.google.common.collect.x_2.h(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            case 1: {
                int constant = ImageFragment.DEFAULT_MODE;
                com.google.common.collect.x_2.h(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            case 2: {
                Location location = MapboxActivity.defaultLocation;
                com.google.common.collect.x_2.h(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            case 3: {
                int value = MapsActivity.DEFAULT_MODE;
                com.google.common.collect.x_2.h(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            case 4: {
                Location location = TimelineActivity.defaultLocation;
                com.google.common.collect.x_2.h(callback, "$tmp0");
                callback.invoke(result);
                break;
            }
            // Cases 5 to 8 delegate to the location provider's own static handlers, each given the
            // callback and the result.
            case 5:
                GoogleDeviceLocationProvider.c(callback, result);
                break;
            case 6:
                GoogleDeviceLocationProvider.g(callback, result);
                break;
            case 7:
                GoogleDeviceLocationProvider.j(callback, result);
                break;
            case 8:
                GoogleDeviceLocationProvider.e(callback, result);
                break;
            default:
                GoogleActivityRecognition.Companion.b(callback, result);
                break;
        }
    }
}
