/*
 * Empty InterstitialAdLoadCallback subclass that keeps the inherited default callbacks.
 */
package app.scar;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {}
