/*
 * Creates one InterstitialLoadListener in its constructor and returns that same instance from each
 * getLoadCallback call. InterstitialAdLoader passes it to InterstitialAd.load, which reports the
 * load result to it.
 */
package app.scar;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import listeners.ListenerHolder;

public final class InterstitialListenerHolder extends ListenerHolder {
    public final InterstitialLoadListener loadCallback;

    public InterstitialListenerHolder() {
        super(0);
        this.loadCallback = new InterstitialLoadListener();
        new FullScreenListener();
    }

    public InterstitialAdLoadCallback getLoadCallback() {
        return this.loadCallback;
    }
}
