/*
 * Loads a banner by adding an AdView to the given layout and sizing it from width and height. It
 * then takes the unit id from the config and the listener from the holder, and calls loadAd with
 * the built request. The AdView is created in the constructor, and requestAd returns without doing
 * anything when the container is null.
 */
package app.scar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.query.QueryInfo;

import scar.AdConfig;

public final class BannerAdLoader extends AdLoader {
    public final AdView adView;
    public final RelativeLayout container;
    /**
     * Width and height together form the AdSize in requestAd; for example, 320 and 50 give a 320
     * by 50 banner.
     */
    public final int height;
    public final int width;

    public BannerAdLoader(
        final Context context,
        final QueryInfo queryInfo,
        final RelativeLayout container,
        final AdConfig adConfig,
        final int width,
        final int height,
        final com.unity3d.scar.adapter.common.c_2 errorHandler
    ) {
        super(context, adConfig, queryInfo, errorHandler);
        this.container = container;
        this.width = width;
        this.height = height;
        this.adView = new AdView(context);
        // Installed here so that loadAd can register its listener and requestAd can cast holder to
        // BannerListenerHolder.
        this.holder = new BannerListenerHolder();
    }

    @Override
    public void requestAd(final AdRequest request) {
        final ViewGroup container = this.container;
        if (container == null) {
            return;
        }
        final var adView = this.adView;
        if (adView == null) {
            return;
        }
        // The view is attached to the container before sizing and loading, so it occupies the
        // layout while the ad loads.
        container.addView(adView);
        adView.setAdSize(new AdSize(this.width, this.height));
        adView.setAdUnitId(this.adConfig.getAdUnitId());
        // Ad events from the view go to the holder's BannerAdListener.
        adView.setAdListener(((BannerListenerHolder) this.holder).getAdListener());
        adView.loadAd(request);
    }
}
