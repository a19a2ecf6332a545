/*
 * Runs MapsActivity.describeLocation for one captured activity and location as a two-argument
 * coroutine body, and wraps what it returns in a SuccessResult. invoke builds a fresh instance
 * through create and runs it at once; the body never suspends.
 */
package app.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordero.location.MapsActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MapsDescribeLocationCoroutine extends SuspendLambda implements Function2 {
    public final MapsActivity activity;
    public final Location location;

    public MapsDescribeLocationCoroutine(MapsActivity activity, Location location, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.location = location;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation continuation) {
        // The incoming value is ignored; only the captured activity and location move to the new
        // instance, bound to the given continuation.
        return new MapsDescribeLocationCoroutine(activity, location, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(@NonNull Object scope, @Nullable Object continuation) {
        return ((MapsDescribeLocationCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        // A failed resume value is rethrown here before any work is done.
        ResultKt.throwOnFailure(result);
        return new SuccessResult(MapsActivity.describeLocation(activity, location));
    }
}
