/*
 * Empty AdListener subclass that keeps the inherited no-op callbacks.
 */
package app.scar;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener extends AdListener {}
