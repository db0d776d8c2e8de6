/*
 * Adapts the static IronSource SDK to BaseAds. initSDK stores the activity, registers this object
 * as the SDK's interstitial and rewarded-video listener, and only then initialises the SDK, so it
 * must run before banners are created or ads are shown. Readiness, loading, showing and
 * pause/resume pass straight to the SDK. The SDK's close and reward events are forwarded to the
 * callbacks BaseAds kept from the last show. Showing or removing a banner name that was never
 * created does nothing.
 */
package org.cocos2dx.javascript.Ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * IronSource backend, network 0 and the only one with banners; banners are kept by name.
 */
public class IronSourceAds extends BaseAds implements InterstitialListener, RewardedVideoListener {
    private static final String TAG = "IronSourceAds";
    /**
     * Created when the class loads, and getInstance returns this field.
     */
    public static IronSourceAds instance = new IronSourceAds();
    private final String appKey = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * A second createBanner with the same name replaces the map entry, but the earlier layout
     * stays in its parent and removeBanner no longer reaches it.
     */
    private final Map<String, IronSourceBannerLayout> banners = new HashMap<>();

    public static IronSourceAds getInstance() {
        return instance;
    }

    @Override
    public boolean bannerExisted(String bannerName) {
        return banners.containsKey(bannerName);
    }

    @Override
    public void createBanner(String name, RelativeLayout parentView) {
        // Uses the activity stored by initSDK, so before initSDK this passes null to the SDK.
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Full width with content height, pinned to the bottom edge of parentView.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parentView.addView(banner, params);
        banners.put(name, banner);
    }

    public void initSDK(Activity activity) {
        Log.d(TAG, "initSDK");

        this.activity = activity;
        // The listeners are registered before init, so any event the SDK reports from
        // initialisation onward reaches this object.
        IronSource.setInterstitialListener(this);
        IronSource.setRewardedVideoListener(this);
        IronSource.init(activity, appKey);
    }

    @Override
    public boolean isInterstitialReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void loadInterstitial() {
        IronSource.loadInterstitial();
    }

    @Override
    public void loadRewardedVideo() {
        // Do nothing: the SDK loads rewarded videos by itself after initialisation.
    }

    @Override
    public void onInterstitialAdClosed() {
        // Runs the callback stored by the last two-argument showInterstitial, if any.
        invokeInterstitialAdClosedListener();
    }

    @Override
    public void onPause(Activity activity) {
        IronSource.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        IronSource.onResume(activity);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        invokeRewardedVideoClosedListener();
    }

    @Override
    public void onRewardedVideoAdRewarded() {
        invokeRewardedVideoRewardedListener();
    }

    @Override
    public void removeAllBanners() {
        // Iterates over a copy of the keys because removeBanner removes from the map, and changing
        // the live key set during the loop would throw ConcurrentModificationException.
        for (String name : new ArrayList<>(banners.keySet()))
            removeBanner(name);
    }

    @Override
    public void removeBanner(String bannerName) {
        // Removing first means an unknown name yields null and is ignored, and a destroyed banner
        // never stays in the map.
        IronSourceBannerLayout banner = banners.remove(bannerName);
        if (banner != null)
            IronSource.destroyBanner(banner);
    }

    @Override
    public void showBanner(String name, String placementName) {
        IronSourceBannerLayout banner = banners.get(name);
        // A name with no createBanner before it is silently ignored.
        if (banner != null)
            IronSource.loadBanner(banner, placementName);
    }

    @Override
    public void showInterstitial(String placementName) {
        IronSource.showInterstitial(placementName);
    }

    @Override
    public void showRewardedVideo(String placementName) {
        IronSource.showRewardedVideo(placementName);
    }
}
