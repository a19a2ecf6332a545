/*
 * Runs MapboxActivity.loadLocation for one Location inside a coroutine. It returns that call's
 * result, typed by the coroutine as an AddressFormatter, to whoever awaits it.
 */
package app.location;

import android.location.Location;

import com.dordero.location.MapboxActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MapboxGeocodeCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super AddressFormatter>, Object> {
    public final MapboxActivity activity;
    public final Location location;

    public MapboxGeocodeCoroutine(MapboxActivity mapboxActivity, Location location, Continuation completion) {
        super(2, completion);
        this.activity = mapboxActivity;
        this.location = location;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super AddressFormatter> continuation) {
        // Unlike a Unit-only body, this returns what invokeSuspend produced, so the caller gets
        // the geocoding result.
        return ((MapboxGeocodeCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The lookup runs in whatever dispatcher launched the coroutine; no context switch happens
        // here.
        return MapboxActivity.loadLocation(activity, location);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MapboxGeocodeCoroutine(activity, location, completion);
    }
}
