package app.location;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.dordero.location.GalleryFragment;

import continuations.ContinuationHandle;
import core.VoidResult;
import coroutines.TaskScope;
import functions.BinaryFunction;
import intrinsics.SuspendMarker;
import suspension.SuspendBlock;

/**
 * Coroutine that navigates the activity's navigation controller to the given directions.
 */
public final class NavigateBackCoroutine extends SuspendBlock implements BinaryFunction {
   public final GalleryFragment fragment;
   public final NavDirections directions;

   public NavigateBackCoroutine(GalleryFragment fragment, NavDirections directions, ContinuationHandle completion) {
      super(2, completion);
      this.fragment = fragment;
      this.directions = directions;
   }

   public final ContinuationHandle create(Object value, ContinuationHandle completion) {
      return (ContinuationHandle)(new NavigateBackCoroutine(this.fragment, this.directions, completion));
   }

   /**
    * Runs the block straight away, without a suspension point, and reports completion as unit.
    */
   public final Object invoke(Object scope, Object completion) {
      NavigateBackCoroutine coroutine = (NavigateBackCoroutine)this.create((TaskScope)scope, (ContinuationHandle)completion);
      VoidResult unit = VoidResult.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(Object result) {
      SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
      // Rethrows a failure passed in as the resume value before any navigation happens.
      com.google.common.collect.y.J0(result);
      // requireActivity throws if the fragment has been detached, so navigation never runs against
      // a missing activity.
      FragmentActivity activity = this.fragment.requireActivity();
      com.google.common.collect.x_2.g(activity, "requireActivity(...)");
      Navigation.b(activity).k(this.directions);
      return VoidResult.INSTANCE;
   }
}
