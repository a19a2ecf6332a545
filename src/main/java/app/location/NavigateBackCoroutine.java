/*
 * A suspend lambda that navigates the activity's navigation host, `camera_host_fragment`, along
 * the given directions. `create` makes a fresh copy bound to a new completion, and `invoke` builds
 * that copy and runs its body once with `Unit`. The body has no suspension point, so it finishes
 * in a single step.
 */
package app.location;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dordero.location.GalleryFragment;
import com.dordero.location.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class NavigateBackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GalleryFragment fragment;
   public final NavDirections directions;

   public NavigateBackCoroutine(GalleryFragment fragment, NavDirections directions, Continuation completion) {
      // Arity 2 matches the (scope, continuation) shape of `Function2`.
      super(2, completion);
      this.fragment = fragment;
      this.directions = directions;
   }

   public final Continuation create(Object value, Continuation completion) {
      return new NavigateBackCoroutine(this.fragment, this.directions, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      NavigateBackCoroutine coroutine = (NavigateBackCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // The body never suspends, so returning `Unit` here matches what `invokeSuspend` returns.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the coroutine was resumed with a failure, before any navigation.
      ResultKt.throwOnFailure(result);
      // Throws if the fragment is no longer attached to an activity.
      FragmentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
      // Finds the controller of the host view with this id in the activity. It throws if no such
      // host exists.
      Navigation.findNavController(activity, R.id.camera_host_fragment).navigate(this.directions);
      return Unit.INSTANCE;
   }
}
