package app.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import com.google.common.collect.x_2;
import com.google.common.collect.y;
import com.dordero.location.CameraFragment;
import h7.c0;
import n6.g;
import o6.a_2;
import p6.h_2;
import w6.p_2;

/**
 * A coroutine body that navigates from the fragment's activity to the given destination.
 */
public final class NavigateCoroutine2 extends h_2 implements p_2 {
    public final CameraFragment fragment;
    public final NavDirections directions;

    public NavigateCoroutine2(CameraFragment cameraFragment, NavDirections navDirections, g continuation) {
        super(2, continuation);
        fragment = cameraFragment;
        directions = navDirections;
    }

    @NonNull
    @Override
    public final g create(@Nullable Object value, @NonNull g continuation) {
        return new NavigateCoroutine2(fragment, directions, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(@NonNull Object scope, @Nullable Object continuation) {
        return ((NavigateCoroutine2) create((c0) scope, (g) continuation)).invokeSuspend(j6.y.a);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        y.J0(result);
        // Throws if the fragment is already detached at the moment this runs.
        FragmentActivity requireActivity = fragment.requireActivity();
        x_2.g(requireActivity, "requireActivity(...)");
        // Navigation has to happen on the main thread, so the launching scope must use a main
        // dispatcher.
        Navigation.b(requireActivity).k(directions);
        return j6.y.a;
    }
}
