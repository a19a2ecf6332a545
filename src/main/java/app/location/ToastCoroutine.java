/*
 * Coroutine body that shows a short toast with a fixed message on behalf of a LocationService;
 * create copies the service and message into a new instance for a given continuation, and invoke
 * runs it immediately with Unit.
 */
package app.location;

import android.widget.Toast;

import com.dordero.location.LocationService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final LocationService service;

    public ToastCoroutine(LocationService locationService, String message, Continuation continuation) {
        super(2, continuation);
        service = locationService;
        this.message = message;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ToastCoroutine(service, message, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ToastCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown so no toast appears after an error; Toast.makeText needs a
        // thread with a Looper, so the coroutine must be dispatched to one such as the main
        // thread.
        kotlin.ResultKt.throwOnFailure(result);
        // The application context is used so the toast does not hold on to the service.
        Toast.makeText(service.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        // Returns right after show() without suspending.
        return Unit.INSTANCE;
    }
}
