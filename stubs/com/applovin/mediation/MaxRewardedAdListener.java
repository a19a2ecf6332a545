// Stand-in for AppLovin MAX's rewarded ad listener (SDK not served): the full-screen callbacks plus the reward.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
