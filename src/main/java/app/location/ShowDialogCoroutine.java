package app.location;

import androidx.fragment.app.FragmentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that shows the image dialog under the tag "image_dialog".
 */
public final class ShowDialogCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ImageDialogFragment dialog;
    public final FragmentManager manager;

    public ShowDialogCoroutine(ImageDialogFragment imageDialogFragment, FragmentManager fragmentManager, Continuation continuation) {
        super(2, continuation);
        dialog = imageDialogFragment;
        manager = fragmentManager;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowDialogCoroutine(dialog, manager, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ShowDialogCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Must run on the main thread while the manager's state is not yet saved, otherwise show
        // throws.
        dialog.show(manager, "image_dialog");
        return Unit.INSTANCE;
    }
}
