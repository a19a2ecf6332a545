/*
 * Coroutine body that moves a CameraActivity's camera host NavController to the cameraFragment
 * destination; invoke builds a fresh instance for the given continuation and runs it at once with
 * Unit.
 */
package app.location;

import androidx.navigation.Navigation;

import com.dordero.location.CameraActivity;
import com.dordero.location.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NavigateToCameraCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraActivity activity;

    public NavigateToCameraCoroutine(CameraActivity cameraActivity, Continuation continuation) {
        super(2, continuation);
        activity = cameraActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigateToCameraCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateToCameraCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Navigates by destination id with null arguments; findNavController throws
        // IllegalStateException when the host view has no NavController, and the body returns Unit
        // without suspending.
        Navigation.findNavController(activity, R.id.camera_host_fragment).navigate(R.id.cameraFragment, null);
        return Unit.INSTANCE;
    }
}
