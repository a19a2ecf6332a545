/*
 * Full-screen loading dialog that cannot be cancelled. onCreateView inflates fragment_loading,
 * checks that it holds the text clock, and wraps the views in a binding that lives only until
 * onDestroyView. onStart then stretches the dialog window to fill the screen.
 */
package app.location;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.dordero.location.R;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends DialogFragment {

    public bindings.FragmentLoadingBinding loadingBinding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        TextClock textClock = (TextClock) view.findViewById(R.id.textClock);
        // A layout without the textClock view fails at once with a NullPointerException that names
        // the missing resource id.
        if (textClock == null) {
            String resourceName = view.getResources().getResourceName(R.id.textClock);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Binding kind 6 holds the root layout and the clock. onDestroyView drops it so the
        // fragment keeps no views from a destroyed layout.
        this.loadingBinding = new bindings.FragmentLoadingBinding(6, (ConstraintLayout) view, textClock);
        // Back presses and taps outside cannot dismiss the dialog, so code must close it.
        setCancelable(false);
        bindings.FragmentLoadingBinding repository = this.loadingBinding;
        Intrinsics.checkNotNull(repository);
        ConstraintLayout constraintLayout;
        // The root is read the same way for every binding kind: it is the layout's
        // ConstraintLayout, and it is returned as the fragment's view.
        switch (repository.variant) {
            case 5:
                constraintLayout = (ConstraintLayout) repository.root;
                break;
            default:
                constraintLayout = (ConstraintLayout) repository.root;
                break;
        }
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.loadingBinding = null;
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // Without a dialog or its window there is nothing to resize, so onStart returns early.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // The window fills the screen; this must run after the dialog window exists.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
