/*
 * Base for loaders that build an AdRequest from a QueryInfo and an AdConfig and hand it to a
 * subclass-specific requestAd. loadAd wraps the query info and the config's ad string in an
 * AdInfo, optionally registers the listener with the holder, and then requests the ad. Without
 * query info, loadAd makes no request and reports an error built from the config through the error
 * handler. Each subclass sets holder in its constructor so that it is ready before loadAd runs.
 */
package app.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;

import listeners.ListenerHolder;
import scar.AdConfig;
import scar.AdLoadListener;

public abstract class AdLoader {
    public final AdConfig adConfig;
    public final QueryInfo queryInfo;
    public final Context context;
    public final com.unity3d.scar.adapter.common.c_2 errorHandler;
    /**
     * Assigned by each subclass constructor; loadAd dereferences it whenever a listener is given.
     */
    public ListenerHolder holder;

    public AdLoader(
        final Context context,
        final AdConfig adConfig,
        final QueryInfo queryInfo,
        final com.unity3d.scar.adapter.common.c_2 errorHandler
    ) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public final void loadAd(final AdLoadListener listener) {
        final var adConfig = this.adConfig;
        final var queryInfo = this.queryInfo;
        if (queryInfo != null) {
            final var info = new AdInfo(queryInfo, adConfig.getAdString());
            final var request = new AdRequest.Builder().setAdInfo(
                info
            ).build();
            // A null listener only skips registration; the request is still made.
            if (listener != null) {
                // The holder passes the load's success or failure on to the listener.
                holder.setLoadListener(listener);
            }
            requestAd(request);
        } else {
            // With no query info, no request is sent; the error derived from the config goes to
            // the handler instead.
            final var adError = com.unity3d.scar.adapter.common.a_2.b(adConfig);
            this.errorHandler.handleError(adError);
        }
    }

    /**
     * Called only from loadAd, after the request has been built; implementations start the actual
     * load.
     */
    public abstract void requestAd(final AdRequest request);
}
