/*
 * ViewModel that holds a single AppLovin native ad view.
 */
package app.location;

import androidx.lifecycle.ViewModel;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdViewModel extends ViewModel {
    public MaxNativeAdView nativeAdView;
}
