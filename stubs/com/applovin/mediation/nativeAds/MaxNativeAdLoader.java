// Stand-in for AppLovin MAX's native ad loader (SDK not served): a load hands back the given view
// with an empty ad; no network, no content.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        handler.post(() -> {
            if (listener != null) listener.onNativeAdLoaded(view, new MaxAd());
        });
    }

    public void destroy(MaxAd ad) {
    }
}
