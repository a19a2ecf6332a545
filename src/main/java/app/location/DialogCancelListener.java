/*
 * When a timeline dialog is cancelled, this gives focus back to the adapter's parent view and
 * starts a coroutine on the main dispatcher. That coroutine gets the adapter. A parentView that
 * has not been set throws instead.
 */
package app.location;

import android.content.DialogInterface;
import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final TimelineAdapter adapter;

    public DialogCancelListener(TimelineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        View view = adapter.parentView;
        if (view != null) {
            view.requestFocus();
            // The scope is new on each cancel and bound to the main dispatcher, so the coroutine
            // runs on the UI thread.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ParentViewCoroutineKt.ParentViewCoroutine(adapter, c));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("parentView");
        throw null;
    }
}
