/*
 * Shows the TimelineActivity's loading dialog through the given FragmentManager under the tag
 * "loading", as a coroutine body. The body has no suspension points, so it runs straight through
 * on one call.
 */
package app.location;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dordero.location.TimelineActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimelineActivity activity;
    public final FragmentManager fragmentManager;

    public LoadingDialogCoroutine(TimelineActivity timelineActivity, FragmentManager fragmentManager, Continuation completion) {
        super(2, completion);
        this.activity = timelineActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke makes a fresh copy through create and runs it at once. It then returns Unit,
        // not the body's result.
        LoadingDialogCoroutine coroutine = (LoadingDialogCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DialogFragment dialogFragment = activity.loadingDialog;
        // Throws if the activity's loadingDialog has not been assigned, so set it before launching
        // this coroutine.
        Intrinsics.checkNotNull(dialogFragment);
        dialogFragment.show(fragmentManager, "loading");
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadingDialogCoroutine(activity, fragmentManager, completion);
    }
}
