package app.location;

import android.content.DialogInterface;
import android.view.View;

/**
 * Handles cancelling the search dialog by giving focus back to the parent view and launching a
 * coroutine for it.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final LocationSearchDialog owner;

    public DialogCancelListener(LocationSearchDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LocationSearchDialog this$0 = owner;
        com.google.common.collect.x_2.h(this$0, "this$0");
        View view = this$0.parentView;
        if (view != null) {
            view.requestFocus();
            n7.d scheduler = h7.n0_2.a;
            com.google.common.collect.y.s0(q0.k_2.b(m7.w_2.a), null, 0, new ParentViewCoroutine(this$0, null), 3);
            return;
        }
        // A cancel arriving before parentView is set throws instead of being skipped.
        com.google.common.collect.x_2.D("parentView");
        throw null;
    }
}
