/* Stand-in for the IronSource ad SDK's interstitial listener. */
package com.ironsource.mediationsdk.sdk;

public interface InterstitialListener {
    void onInterstitialAdClosed();
}
