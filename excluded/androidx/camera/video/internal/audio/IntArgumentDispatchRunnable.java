/*
 * Carries one int to a chosen receiver for later execution: a constructor stores the kind, the int
 * and the target, and run() switches on the kind, casts the target to the type that branch expects
 * and hands the int to it. Only kinds 0 and 5 hold their own logic; every other kind passes the
 * int straight to a method of the target's type. A target whose type does not match its kind fails
 * with ClassCastException when run() is called.
 */
package androidx.camera.video.internal.audio;

import android.view.View;

import androidx.camera.core.Logger;
import androidx.core.content.res.ResourcesCompat;

import com.applovin.impl.sdk.f_2;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.ads.controllers.c_2;
import com.inmobi.media.d6;
import com.inmobi.media.g6_2;
import com.inmobi.media.j1_2;
import com.inmobi.media.m_2;
import com.my.target.l4_2;
import com.my.target.r4_2;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

// Runs one of several deferred actions, selected by kind, on a target with an int value.
public final class IntArgumentDispatchRunnable implements Runnable {
    /**
     * Kinds 0 to 11 each have a case; any other value, negative ones included, reaches the default
     * branch, so the target must then be a VideoPlayerView.
     */
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * Always stores kind 9, the branch that expects a j1_2 target and calls m_2.b with the value
     * first.
     */
    public IntArgumentDispatchRunnable(int value, j1_2 target) {
        this.kind = 9;
        this.value = value;
        this.target = target;
    }

    public IntArgumentDispatchRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        switch (kind) {
            case 0:
                BufferedAudioStream bufferedAudioStream = (BufferedAudioStream) target;
                int oldSize = bufferedAudioStream.a;
                // Compares the raw request with the current size, not the rounded result: with 4
                // bytes per frame, a request of 1026 while the size is 1024 still passes, is cut
                // to (1026 / 4) * 4 = 1024, and logs an unchanged size.
                if (oldSize != value) {
                    // Rounded down to whole frames.
                    bufferedAudioStream.a = (value / bufferedAudioStream.mBytesPerFrame) * bufferedAudioStream.mBytesPerFrame;
                    Logger.a("BufferedAudioStream", "Update buffer size from " + oldSize + " to " + bufferedAudioStream.a);
                    return;
                }
                return;
            case 1:
                ((ResourcesCompat.FontCallback) target).c(value);
                return;
            case 2:
                com.applovin.impl.adview.a_2.f((com.applovin.impl.adview.a_2) target, value);
                return;
            case 3:
                f_2.b((f_2.a_2) target, value);
                return;
            case 4:
                MaxAdPlacer.a((MaxAdPlacer) target, value);
                return;
            case 5:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.p.get();
                // When the behavior's p yields no view, the value is dropped with no effect.
                if (view != null) {
                    sideSheetBehavior.z(view, value, false);
                    return;
                }
                return;
            case 6:
                c_2.A((c_2) target, value);
                return;
            case 7:
                d6.a((d6) target, value);
                return;
            case 8:
                g6_2.a((g6_2) target, value);
                return;
            case 9:
                m_2.b(value, (j1_2) target);
                return;
            case 10:
                l4_2.a_2.a((l4_2.a_2) target, value);
                return;
            case 11:
                ((r4_2) target).b(value);
                return;
            default:
                VideoPlayerView.a((VideoPlayerView) target, value);
                return;
        }
    }
}
