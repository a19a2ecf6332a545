/*
 * Handles native ad events for a TimelineActivity: a load replaces the held ad and leads to
 * showing it in a dialog, and a failure either retries once or falls back to the banner. The
 * activity's currentAd, shownNativeAd, nativeAd and firstLaunch fields are read and written here
 * as shared state. The coroutines it starts are launched in the activity's lifecycle scope, so
 * they end with that lifecycle.
 */
package app.location;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dordero.location.TimelineActivity;

import runnables.NativeAdRetryRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener extends MaxNativeAdListener {
    public final TimelineActivity activity;
    public final MaxNativeAdLoader loader;

    public NativeAdListener(MaxNativeAdLoader maxNativeAdLoader, TimelineActivity timelineActivity) {
        super();
        activity = timelineActivity;
        loader = maxNativeAdLoader;
    }

    @Override
    public final void onNativeAdClicked(MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "nativeAd");
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(maxError, "error");
        TimelineActivity timelineActivity = activity;
        // Only the first failure retries: firstLaunch is cleared, then a NativeAdRetryRunnable is
        // posted with a 1000 ms delay on a Handler bound to the calling thread's Looper.
        if (timelineActivity.firstLaunch) {
            timelineActivity.firstLaunch = false;
            new Handler().postDelayed(new NativeAdRetryRunnable(29, loader, timelineActivity), 1000);
        } else {
            // Later failures launch TimelineLifecycleCoroutine while a native ad dialog is
            // showing, then load the banner ad if one exists.
            if (timelineActivity.shownNativeAd != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(timelineActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new TimelineLifecycleCoroutine(timelineActivity).run(c));
            }
            MaxAdView maxAdView = timelineActivity.bannerAdView;
            if (maxAdView != null) {
                maxAdView.loadAd();
            }
        }
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        Intrinsics.checkNotNullParameter(maxAd, "nativeAd");
        TimelineActivity timelineActivity = activity;
        MaxAd previousAd = timelineActivity.currentAd;
        // The previous ad is destroyed through the loader before currentAd is replaced, so the
        // replaced ad is released rather than left behind.
        if (previousAd != null) {
            loader.destroy(previousAd);
        }
        timelineActivity.currentAd = maxAd;
        // A null view stops here after the ad has been recorded, so nothing is shown.
        if (maxNativeAdView != null) {
            ((NativeAdViewModel) timelineActivity.viewModel.getValue()).nativeAdView = maxNativeAdView;
            if (timelineActivity.shownNativeAd != null) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(timelineActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new TimelineLifecycleCoroutine(timelineActivity).run(c));
            }
            // A new dialog fragment is created for every loaded ad, and TimelineAdShowCoroutine is
            // launched to display it.
            timelineActivity.nativeAd = new NativeAdDialogFragment();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(timelineActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new TimelineAdShowCoroutine(timelineActivity).showWhileResumed(c));
        }
    }
}
