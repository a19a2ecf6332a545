package app.location;

import android.location.Location;

import com.dordero.location.MapboxActivity;

/**
 * Coroutine body that runs MapboxActivity.loadLocation for one captured location and returns its
 * result.
 */
public final class LocationLoadCoroutine2 extends p6.h_2 implements w6.p_2 {
    public final MapboxActivity activity;
    public final Location location;

    public LocationLoadCoroutine2(MapboxActivity mapboxActivity, Location location, n6.g completion) {
        super(2, completion);
        this.activity = mapboxActivity;
        this.location = location;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationLoadCoroutine2) create((h7.c0) obj, (n6.g) obj2)).invokeSuspend(j6.y.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o6.a_2 coroutineSuspended = o6.a_2.COROUTINE_SUSPENDED;
        com.google.common.collect.y.J0(obj);
        return MapboxActivity.loadLocation(activity, location);
    }

    @Override
    public final n6.g create(Object obj, n6.g completion) {
        // Each start builds a fresh instance with the same activity and location.
        return new LocationLoadCoroutine2(activity, location, completion);
    }
}
