/*
 * Loads a rewarded ad through RewardedAd.load, using the config's unit id and the holder's load
 * callback. show displays nothing: it builds an error from the config and passes it to the error
 * handler. The constructor installs the RewardedListenerHolder that requestAd casts holder to.
 */
package app.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

import scar.AdConfig;
import scar.AdShowable;

public final class RewardedAdLoader extends AdLoader implements AdShowable {
    public RewardedAdLoader(
        final Context context,
        final QueryInfo queryInfo,
        final AdConfig adConfig,
        final com.unity3d.scar.adapter.common.c_2 errorHandler
    ) {
        super(context, adConfig, queryInfo, errorHandler);
        this.holder = new RewardedListenerHolder();
    }

    @Override
    public void requestAd(final AdRequest request) {
        // The load result is delivered asynchronously to the holder's callback, not returned from
        // this call.
        RewardedAd.load(
            this.context,
            this.adConfig.getAdUnitId(),
            request,
            ((RewardedListenerHolder) this.holder).getLoadCallback()
        );
    }

    @Override
    public void show() {
        final var adError = com.unity3d.scar.adapter.common.a_2.a(this.adConfig);
        this.errorHandler.handleError(adError);
    }
}
