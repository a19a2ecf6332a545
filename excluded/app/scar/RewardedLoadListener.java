/*
 * Empty RewardedAdLoadCallback subclass that keeps the inherited default callbacks.
 */
package app.scar;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadListener extends RewardedAdLoadCallback {}
