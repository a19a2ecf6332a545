/*
 * Shows an ImageDialogFragment on a given FragmentManager from inside a coroutine. invoke copies
 * the captured dialog and manager into a fresh instance through create and runs its body at once.
 * The body rethrows a failed resume value, then shows the dialog and returns Unit without
 * suspending.
 */
package app.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageDialogFragment dialog;
    public final FragmentManager manager;

    public ShowDialogCoroutine(ImageDialogFragment imageDialogFragment, FragmentManager fragmentManager, Continuation continuation) {
        super(2, continuation);
        dialog = imageDialogFragment;
        manager = fragmentManager;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation continuation) {
        // The first argument is ignored; only the captured dialog and manager are passed on.
        return new ShowDialogCoroutine(dialog, manager, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(@NonNull Object scope, @Nullable Object continuation) {
        return ((ShowDialogCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        // The tag image_dialog lets the manager find this dialog again with findFragmentByTag.
        dialog.show(manager, "image_dialog");
        return Unit.INSTANCE;
    }
}
