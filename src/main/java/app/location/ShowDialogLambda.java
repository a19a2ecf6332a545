package app.location;

import androidx.fragment.app.DialogFragment;

import com.dordero.location.TimelineActivity;

/**
 * Coroutine body that shows the activity's pending native dialog at most once.
 */
public final class ShowDialogLambda extends lambdas.SuspendLambda implements functions.SuspendFunction2 {

    public final TimelineActivity activity;

    public ShowDialogLambda(TimelineActivity timelineActivity, coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = timelineActivity;
    }

    @Override
    public final coroutines.Continuation create(Object obj, coroutines.Continuation continuation) {
        return new ShowDialogLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowDialogLambda lambda = (ShowDialogLambda) create((scope.CoroutineScope) obj, (coroutines.Continuation) obj2);
        core.Unit unit = core.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.common.collect.y.J0(obj);
        TimelineActivity timelineActivity = this.activity;
        DialogFragment dialogFragment = timelineActivity.nativeAd;
        if (dialogFragment != null) {
            // Checked again, but the outer test already proves it.
            if (dialogFragment != null) {
                dialogFragment.show(timelineActivity.getSupportFragmentManager(), "native");
            }
            // Cleared after showing so a later run does not show the same dialog again.
            timelineActivity.nativeAd = null;
        }
        return core.Unit.INSTANCE;
    }
}
