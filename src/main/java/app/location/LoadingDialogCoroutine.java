package app.location;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dordero.location.TimelineActivity;

/**
 * Coroutine that shows the activity's loading dialog with the tag "loading" on the given fragment
 * manager.
 */
public final class LoadingDialogCoroutine extends p6.h_2 implements w6.p_2 {
    public final TimelineActivity activity;
    public final FragmentManager fragmentManager;

    public LoadingDialogCoroutine(TimelineActivity timelineActivity, FragmentManager fragmentManager, n6.g completion) {
        super(2, completion);
        this.activity = timelineActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The dialog is shown synchronously inside invoke, which always returns unit instead of a
        // suspension marker.
        LoadingDialogCoroutine coroutine = (LoadingDialogCoroutine) create((h7.c0) obj, (n6.g) obj2);
        j6.y unit = j6.y.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o6.a_2 coroutineSuspended = o6.a_2.COROUTINE_SUSPENDED;
        com.google.common.collect.y.J0(obj);
        DialogFragment dialogFragment = activity.loadingDialog;
        // loadingDialog must be created before this runs, or the null check throws.
        com.google.common.collect.x_2.e(dialogFragment);
        dialogFragment.show(fragmentManager, "loading");
        return j6.y.a;
    }

    @Override
    public final n6.g create(Object obj, n6.g completion) {
        return new LoadingDialogCoroutine(activity, fragmentManager, completion);
    }
}
