/*
 * Coroutine body that dismisses the native ad dialog a TimelineActivity is showing, if there is
 * one; create rebuilds the instance for a new continuation, and invoke runs it immediately with
 * Unit.
 */
package app.location;

import androidx.fragment.app.DialogFragment;

import com.dordero.location.TimelineActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DialogDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimelineActivity activity;

    public DialogDismissCoroutine(TimelineActivity timelineActivity, Continuation continuation) {
        super(2, continuation);
        activity = timelineActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DialogDismissCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DialogDismissCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure result is rethrown, so no dismissal is attempted after an error.
        kotlin.ResultKt.throwOnFailure(result);
        DialogFragment dialogFragment = activity.shownNativeAd;
        // When shownNativeAd is null nothing happens, and Unit is returned either way without
        // suspending.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        return Unit.INSTANCE;
    }
}
