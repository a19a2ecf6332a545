/*
 * A suspend lambda that navigates to the given directions through the nav controller of the camera
 * host fragment in the gallery fragment's activity. The coroutine machinery calls create to get a
 * copy bound to a continuation, then invokeSuspend runs the body once; the body never suspends, so
 * it keeps no state label.
 */
package app.location;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;
import com.dordero.location.GalleryFragment;
import com.dordero.location.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GalleryNavigation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavDirections directions;
    public final GalleryFragment fragment;

    public GalleryNavigation(GalleryFragment galleryFragment, NavDirections navDirections, Continuation continuation) {
        super(2, continuation);
        this.fragment = galleryFragment;
        this.directions = navDirections;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GalleryNavigation(this.fragment, this.directions, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a new instance, so the fragment and directions are shared but the
        // coroutine state is not.
        GalleryNavigation navigation = (GalleryNavigation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any navigation happens.
        ResultKt.throwOnFailure(result);
        // requireActivity throws IllegalStateException if the fragment is detached, so this must
        // run while it is attached.
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        Navigation.findNavController(activity, R.id.camera_host_fragment).navigate(this.directions);
        return Unit.INSTANCE;
    }
}
