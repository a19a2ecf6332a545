package app.location;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dordero.location.ImageFragment;

/**
 * Coroutine body that navigates with the given directions from the host activity's nav controller,
 * not the fragment's own.
 */
public final class NavigateLambda extends lambdas.SuspendLambda implements functions.SuspendFunction2 {

    public final ImageFragment fragment;

    public final NavDirections directions;

    public NavigateLambda(ImageFragment imageFragment, NavDirections navDirections, coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = imageFragment;
        this.directions = navDirections;
    }

    @Override
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new NavigateLambda(this.fragment, this.directions, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a fresh copy; the body never suspends, so the result is always
        // Unit.
        NavigateLambda lambda = (NavigateLambda) create((scope.CoroutineScope) obj, (coroutines.Continuation) obj2);
        core.Unit unit = core.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.common.collect.y.J0(obj);
        // Throws if the fragment is no longer attached to an activity.
        FragmentActivity requireActivity = this.fragment.requireActivity();
        com.google.common.collect.x_2.g(requireActivity, "requireActivity(...)");
        Navigation.b(requireActivity).k(this.directions);
        return core.Unit.INSTANCE;
    }
}
