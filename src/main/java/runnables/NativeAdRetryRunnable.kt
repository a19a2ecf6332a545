package runnables

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.dordero.location.TimelineActivity

/** Kind 29: retries the timeline's native ad after its first failed load. */
class NativeAdRetryRunnable(
    private val kind: Int,
    private val loader: MaxNativeAdLoader,
    private val activity: TimelineActivity
) : Runnable {
    override fun run() {
        // Each retry builds a new ad view instead of reusing the failed one.
        if (kind == 29) loader.loadAd(activity.createNativeAdView())
    }
}
