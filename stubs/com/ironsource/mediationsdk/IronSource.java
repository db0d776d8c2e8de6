/*
 * Stand-in for the IronSource ad SDK, written for this project; no ad service is reached. Ads are
 * ready once the SDK is initialised (an interstitial once it is also loaded), a show reports the
 * ad's events later on the main looper, and a loaded banner is a plain coloured bar.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static final String TAG = "IronSource";
    private static boolean initialized;
    private static boolean interstitialLoaded;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;

    public static void init(Activity activity, String appKey) {
        initialized = true;
        interstitialLoaded = false;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadInterstitial() {
        interstitialLoaded = initialized;
    }

    public static boolean isInterstitialReady() {
        return interstitialLoaded;
    }

    /**
     * In this stub a rewarded video is available as soon as init has run, whereas the real SDK
     * reports one available only after it has loaded from the network.
     */
    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    public static void showInterstitial(String placementName) {
        // Without a loaded interstitial this stub returns silently, whereas the real SDK reports a
        // show failure to the interstitial listener.
        if (!interstitialLoaded)
            return;
        interstitialLoaded = false;
        InterstitialListener listener = interstitialListener;
        new Handler(Looper.getMainLooper()).post(listener::onInterstitialAdClosed);
    }

    public static void showRewardedVideo(String placementName) {
        if (!initialized)
            return;
        RewardedVideoListener listener = rewardedVideoListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdClosed();
            listener.onRewardedVideoAdRewarded();
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        IronSourceBannerLayout banner = new IronSourceBannerLayout(activity);
        banner.setMinimumHeight((int) (size.height * activity.getResources().getDisplayMetrics().density));
        return banner;
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        banner.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        ViewGroup parent = (ViewGroup) banner.getParent();
        if (parent != null)
            parent.removeView(banner);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }
}
