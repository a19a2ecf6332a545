/*
 * Coroutine body that passes a stored location to TimelineActivity.reverseGeocode; create rebinds
 * the same activity and location to a new continuation, and invoke runs it at once with Unit.
 */
package app.location;

import android.location.Location;

import com.dordero.location.TimelineActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimelineLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimelineActivity activity;
    public final Location location;

    public TimelineLocationCoroutine(TimelineActivity timelineActivity, Location location, Continuation continuation) {
        super(2, continuation);
        activity = timelineActivity;
        this.location = location;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TimelineLocationCoroutine(activity, location, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TimelineLocationCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the activity method is called.
        kotlin.ResultKt.throwOnFailure(result);
        // Whatever reverseGeocode returns becomes this coroutine's result in place of Unit, so the
        // value handed back is decided by that method.
        return TimelineActivity.reverseGeocode(activity, location);
    }
}
