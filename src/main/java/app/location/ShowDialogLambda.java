/*
 * Coroutine body that shows the timeline activity's pending native ad dialog, if one is set, under
 * the fragment tag native. create builds a fresh instance for each continuation, invoke runs it at
 * once, and invokeSuspend finishes in one pass without suspending.
 */
package app.location;

import androidx.fragment.app.DialogFragment;

import com.dordero.location.TimelineActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TimelineActivity activity;

    public ShowDialogLambda(TimelineActivity timelineActivity, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.activity = timelineActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowDialogLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ShowDialogLambda lambda = (ShowDialogLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in result is rethrown before the activity is touched.
        ResultKt.throwOnFailure(result);
        TimelineActivity timelineActivity = this.activity;
        DialogFragment dialogFragment = timelineActivity.nativeAd;
        // With no pending dialog, the coroutine ends with no effect.
        if (dialogFragment != null) {
            // The dialog is added through the activity's support fragment manager under the tag
            // native.
            dialogFragment.show(timelineActivity.getSupportFragmentManager(), "native");
            // Cleared after showing so a later run does not show the same dialog again; the dialog
            // on screen is kept for its dismissal.
            timelineActivity.shownNativeAd = dialogFragment;
            timelineActivity.nativeAd = null;
        }
        return Unit.INSTANCE;
    }
}
