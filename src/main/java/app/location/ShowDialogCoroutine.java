package app.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.common.collect.y;
import h7.c0;
import n6.g;
import o6.a_2;
import p6.h_2;
import w6.p_2;

/**
 * A coroutine body that shows the image dialog under the tag "image_dialog".
 */
public final class ShowDialogCoroutine extends h_2 implements p_2 {
    public final ImageDialogFragment dialog;
    public final FragmentManager manager;

    public ShowDialogCoroutine(ImageDialogFragment imageDialogFragment, FragmentManager fragmentManager, g continuation) {
        super(2, continuation);
        dialog = imageDialogFragment;
        manager = fragmentManager;
    }

    @NonNull
    @Override
    public final g create(@Nullable Object value, @NonNull g continuation) {
        return new ShowDialogCoroutine(dialog, manager, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(@NonNull Object scope, @Nullable Object continuation) {
        return ((ShowDialogCoroutine) create((c0) scope, (g) continuation)).invokeSuspend(j6.y.a);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        y.J0(result);
        // Must run on the main thread while the manager's state is not yet saved, otherwise show
        // throws.
        dialog.show(manager, "image_dialog");
        return j6.y.a;
    }
}
