// Stand-in for AppLovin MAX's loaded-ad handle (SDK not served): an ad with no content and no network behind it.
package com.applovin.mediation;

public class MaxAd {
}
