package app.location;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.google.common.collect.x_2;
import com.google.common.collect.y;
import com.dordero.location.GalleryFragment;

import concurrent.TaskScope;
import continuation.ContinuationHandle;
import functions.BinaryFunction;
import lang.Unit;
import suspend.SuspendBlock;
import suspendstate.SuspendSignal;

/**
 * Coroutine body that navigates from the gallery to the image screen with the captured directions;
 * it takes the scope and a continuation as its two arguments.
 */
public final class GalleryNavigation extends SuspendBlock implements BinaryFunction {
    public final NavDirections $actionToImageFragment;
    public final GalleryFragment this$0;

    public GalleryNavigation(GalleryFragment galleryFragment, NavDirections navDirections, ContinuationHandle continuation) {
        super(2, continuation);
        this.this$0 = galleryFragment;
        this.$actionToImageFragment = navDirections;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new GalleryNavigation(this.this$0, this.$actionToImageFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invocation builds a fresh instance bound to the given continuation, so one instance
        // is never resumed twice.
        GalleryNavigation navigation = (GalleryNavigation) create((TaskScope) obj, (ContinuationHandle) continuation);
        Unit unit = Unit.INSTANCE;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        y.J0(obj);
        // requireActivity throws if the fragment has already detached when the block runs.
        FragmentActivity fragmentActivityRequireActivity = this.this$0.requireActivity();
        x_2.g(fragmentActivityRequireActivity, "requireActivity(...)");
        // The navigation controller is looked up from the hosting activity rather than the
        // fragment, so this must run while the fragment is attached.
        Navigation.b(fragmentActivityRequireActivity).k(this.$actionToImageFragment);
        return Unit.INSTANCE;
    }
}
