// Stand-in for AppLovin MAX's native ad view (SDK not served): the app's ad layout, inflated; no ad content is filled in.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(int layoutId, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }
}
