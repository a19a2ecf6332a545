/*
 * Navigates a CameraFragment's host to given directions from inside a coroutine. invoke copies the
 * captured fragment and directions into a fresh instance through create and runs its body at once.
 * The body looks up the NavController of the camera_host_fragment view in the fragment's activity
 * and calls navigate. It never suspends and returns Unit.
 */
package app.location;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.R;
import com.dordero.location.CameraFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraFragmentNavigateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraFragment fragment;
    public final NavDirections directions;

    public CameraFragmentNavigateCoroutine(CameraFragment cameraFragment, NavDirections navDirections, Continuation continuation) {
        super(2, continuation);
        fragment = cameraFragment;
        directions = navDirections;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The first argument is ignored; the new instance shares the captured fragment and
        // directions.
        return new CameraFragmentNavigateCoroutine(fragment, directions, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CameraFragmentNavigateCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before navigating.
        ResultKt.throwOnFailure(result);
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run while it is attached.
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        Navigation.findNavController(requireActivity, R.id.camera_host_fragment).navigate(directions);
        return Unit.INSTANCE;
    }
}
