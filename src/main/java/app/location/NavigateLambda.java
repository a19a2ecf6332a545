/*
 * Kotlin coroutine body that navigates along the given directions, using the nav controller of the
 * camera_host_fragment container in the image fragment's host activity. create copies the captured
 * fragment and directions into a fresh instance for each continuation. invoke runs that instance
 * at once, and invokeSuspend does all the work in one pass without suspending.
 */
package app.location;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dordero.location.ImageFragment;
import com.dordero.location.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageFragment fragment;

    public final NavDirections directions;

    public NavigateLambda(ImageFragment imageFragment, NavDirections navDirections, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.fragment = imageFragment;
        this.directions = navDirections;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigateLambda(this.fragment, this.directions, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NavigateLambda lambda = (NavigateLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in result is rethrown before any navigation happens.
        ResultKt.throwOnFailure(result);
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // body has to run while the fragment is attached.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        Navigation.findNavController(requireActivity, R.id.camera_host_fragment).navigate(this.directions);
        return Unit.INSTANCE;
    }
}
