// Stand-in for AppLovin MAX's reward (SDK not served): the reward handed to onUserRewarded.
package com.applovin.mediation;

public class MaxReward {
}
