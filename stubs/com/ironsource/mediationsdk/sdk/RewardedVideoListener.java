/* Stand-in for the IronSource ad SDK's rewarded video listener. */
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoListener {
    void onRewardedVideoAdClosed();

    void onRewardedVideoAdRewarded();
}
