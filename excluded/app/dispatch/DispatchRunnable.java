/*
 * Packs a target object and an integer kind into one Runnable so that many different deferred
 * actions can share a single class. run switches on kind, casts target to the type that case
 * expects and makes one call with it. Most cases hand the target to a static method of an SDK
 * class, a few call an instance method directly, and two reload an ad held by an activity. Kind
 * and target must agree: a mismatched pair is not checked at construction and fails with
 * ClassCastException only when run executes.
 */
package app.dispatch;

import com.inmobi.ads.InMobiAudio;
import com.inmobi.ads.controllers.b_2;
import com.inmobi.media.a1_2;
import com.inmobi.media.ae;
import com.inmobi.media.b0_2;
import com.inmobi.media.g;
import com.inmobi.media.ge;
import com.inmobi.media.hd;
import com.inmobi.media.ib;
import com.inmobi.media.j1_2;
import com.inmobi.media.l0_2;
import com.inmobi.media.l0_2$c;
import com.inmobi.media.o2_2;
import com.inmobi.media.o4_2;
import com.inmobi.media.oe;
import com.inmobi.media.s0_2;
import com.inmobi.media.s7_2;
import com.inmobi.media.v1_2;
import com.inmobi.media.w2_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.dordero.location.PaymentActivity;
import com.dordero.location.TimelineActivity;
import com.mapbox.maps.NativeMapImpl;
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl;
import com.mapbox.maps.plugin.scalebar.ScaleBarImpl;
import com.my.target.common.MyTargetContentProvider;
import com.my.target.common.views.StarsRatingView;
import com.my.target.h0;
import com.my.target.i8;

import java.util.List;
import java.util.Map;

/** Runs one of several deferred actions on the target, chosen by kind. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 28 have explicit cases, and any other value, negative ones
     * included, falls to the default branch.
     */
    public final int kind;
    /**
     * Stored without any check; run casts it to whatever type the chosen kind requires.
     */
    public final Object target;

    public DispatchRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> InMobiAudio.a((InMobiAudio) target);
            case 1 -> b_2.a((b_2) target);
            case 2 -> com.inmobi.media.a_2.b((com.inmobi.media.a_2) target);
            case 3 -> a1_2.b((g) target);
            case 4 -> ae.a((ae) target);
            case 5 -> b0_2.a((b0_2) target);
            case 6 -> ge.a((ge) target);
            // Unlike most cases, kinds 7 and 11 receive a plain Map or List rather than an SDK
            // object.
            case 7 -> hd.a((Map) target);
            case 8 -> ib.a((ib) target);
            case 9 -> j1_2.a((j1_2) target);
            case 10 -> l0_2$c.a((l0_2) target);
            case 11 -> o2_2.b_2.a((List) target);
            case 12 -> o4_2.a((o4_2) target);
            case 13 -> oe.a((oe) target);
            case 14 -> s0_2.a((s0_2) target);
            case 15 -> s7_2.a((s7_2) target);
            case 16 -> v1_2.a((v1_2) target);
            case 17 -> w2_2.a((w2_2) target);
            case 18 -> InMobiUnifiedIdService.a((InMobiUserDataModel) target);
            case 19 -> InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) target);
            // Kinds 20 and 21 skip the load while the activity's ad field is still null, so
            // running them before the ad exists does nothing instead of throwing.
            case 20 -> {
                final var activity = (PaymentActivity) target;
                if (activity.rewardedAd != null) {
                    activity.rewardedAd.loadAd();
                }
            }
            case 21 -> {
                final var activity = (TimelineActivity) target;
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.loadAd();
                }
            }
            case 22 -> NativeMapImpl.a((NativeMapImpl) target);
            case 23 -> GesturesPluginImpl.b((GesturesPluginImpl) target);
            case 24 -> ((ScaleBarImpl) target).requestLayout();
            case 25 -> MyTargetContentProvider.a((MyTargetContentProvider) target);
            case 26 -> StarsRatingView.a((StarsRatingView) target);
            case 27 -> ((h0) target).c();
            case 28 -> ((i8) target).f();
            // Reached by every unlisted kind; for example, both 29 and -1 cast target to this type
            // and call b on it.
            default -> ((com.my.target.o2_2) target).b();
        }
    }
}
