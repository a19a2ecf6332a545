/*
 * Creates one BannerAdListener in its constructor and returns that same instance from every
 * getAdListener call; BannerAdLoader attaches it to its AdView.
 */
package app.scar;

import com.google.android.gms.ads.AdListener;

import listeners.ListenerHolder;

public final class BannerListenerHolder extends ListenerHolder {
    public final BannerAdListener listener;

    public BannerListenerHolder() {
        super(0);
        this.listener = new BannerAdListener();
    }

    public AdListener getAdListener() {
        return this.listener;
    }
}
