/*
 * Loads an interstitial through InterstitialAd.load, using the config's unit id and the holder's
 * load callback. show displays nothing: it builds an error from the config and passes it to the
 * error handler. The constructor installs the InterstitialListenerHolder that requestAd relies on.
 */
package app.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;

import scar.AdConfig;
import scar.AdShowable;

public final class InterstitialAdLoader extends AdLoader implements AdShowable {
    public InterstitialAdLoader(final Context context,
                                final QueryInfo queryInfo,
                                final AdConfig adConfig,
                                final com.unity3d.scar.adapter.common.c_2 errorHandler) {
        super(context, adConfig, queryInfo, errorHandler);
        this.holder = new InterstitialListenerHolder();
    }

    @Override
    public void requestAd(final AdRequest adRequest) {
        final var adUnitId = this.adConfig.getAdUnitId();
        // This cast holds because the constructor assigned an InterstitialListenerHolder to
        // holder.
        final var callback = ((InterstitialListenerHolder) this.holder).getLoadCallback();
        InterstitialAd.load(this.context, adUnitId, adRequest, callback);
    }

    @Override
    public void show() {
        // Every call reports an error derived from the config rather than showing an ad.
        final var adError = com.unity3d.scar.adapter.common.a_2.a(this.adConfig);
        this.errorHandler.handleError(adError);
    }
}
