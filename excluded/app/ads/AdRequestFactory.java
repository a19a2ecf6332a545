/*
 * Builds AdMob ad requests that carry the configured request agent and the AdMob network extras;
 * createBuilder holds that shared setup, and the two build methods either finish it directly or
 * first attach an ad string.
 */
package app.ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdConfig;

public final class AdRequestFactory {
    public final AdConfig settings;

    public AdRequestFactory(AdConfig settings) {
        this.settings = settings;
    }

    public final AdRequest buildAdRequest() {
        return createBuilder().build();
    }

    public final AdRequest buildAdRequestWithAdString(String adString) {
        AdRequest.Builder builder = createBuilder();
        builder.setAdString(adString);
        return builder.build();
    }

    public final AdRequest.Builder createBuilder() {
        return new AdRequest.Builder().setRequestAgent(this.settings.requestAgent()).addNetworkExtrasBundle(AdMobAdapter.class, AdConfig.networkExtras());
    }
}
