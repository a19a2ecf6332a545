package app.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.y;
import com.dordero.location.MapsActivity;
import h7.c0;
import n6.g;
import o6.a_2;
import p6.h_2;
import w6.p_2;

/**
 * A one-shot coroutine body that captures the activity and location and returns their description
 * wrapped in a result.
 */
public final class MapLocationCoroutine2 extends h_2 implements p_2 {
    public final MapsActivity activity;
    public final Location location;

    public MapLocationCoroutine2(MapsActivity activity, Location location, g continuation) {
        super(2, continuation);
        this.activity = activity;
        this.location = location;
    }

    @NonNull
    @Override
    public final g create(@Nullable Object value, @NonNull g continuation) {
        return new MapLocationCoroutine2(activity, location, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(@NonNull Object scope, @Nullable Object continuation) {
        // Every invocation builds a fresh instance through create, so captured state is never
        // reused between runs.
        return ((MapLocationCoroutine2) create((c0) scope, (g) continuation)).invokeSuspend(j6.y.a);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure before any work is done.
        y.J0(result);
        return new SuccessResult(MapsActivity.describeLocation(activity, location));
    }
}
