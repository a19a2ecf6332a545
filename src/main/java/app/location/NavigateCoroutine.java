/*
 * Coroutine body that navigates the NavController of a CameraActivity's camera host fragment along
 * the supplied directions; create rebuilds it with the same activity and directions for a new
 * continuation, and invoke runs it immediately with Unit.
 */
package app.location;

import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dordero.location.CameraActivity;
import com.dordero.location.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NavigateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavDirections directions;
    public final CameraActivity activity;

    public NavigateCoroutine(CameraActivity cameraActivity, NavDirections navDirections, Continuation continuation) {
        super(2, continuation);
        activity = cameraActivity;
        directions = navDirections;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigateCoroutine(activity, directions, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any navigation takes place.
        kotlin.ResultKt.throwOnFailure(result);
        // Navigation.findNavController throws IllegalStateException if that view carries no
        // NavController, so this must run once the host fragment has one; the body does not
        // suspend.
        Navigation.findNavController(activity, R.id.camera_host_fragment).navigate(directions);
        return Unit.INSTANCE;
    }
}
