/*
 * Empty FullScreenContentCallback subclass that keeps every inherited no-op callback.
 */
package app.scar;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenListener extends FullScreenContentCallback {}
