/*
 * Subclasses supply each network call, and the two-argument show overloads run the subclass's show
 * first and only then store the callbacks. A network event therefore reaches these callbacks only
 * if it is delivered after the show call has returned. Subclass event handlers call the protected
 * invoke helpers, which run the stored callback if there is one.
 */
package org.cocos2dx.javascript.Ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.core.util.Consumer;

/**
 * Base of the ad networks that MyGameAds routes to. The callbacks handed to a show are kept until
 * the next show, and the network's events call them.
 */
public abstract class BaseAds {
    /**
     * Set by a subclass; IronSourceAds.initSDK stores it, and its createBanner uses it.
     */
    protected Activity activity;
    /**
     * Each holds the callback from the most recent two-argument show of its kind. Each is null
     * until that show or after clearListener.
     */
    private Consumer<Boolean> interstitialAdClosedListener;
    private Consumer<Boolean> rewardedVideoClosedListener;
    private Consumer<Boolean> rewardedVideoRewardedListener;

    public abstract boolean bannerExisted(String bannerName);

    public abstract void createBanner(String name, RelativeLayout parentView);

    public abstract boolean isInterstitialReady();

    public abstract boolean isRewardedVideoAvailable();

    public abstract void loadInterstitial();

    public abstract void loadRewardedVideo();

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void removeAllBanners();

    public abstract void removeBanner(String bannerName);

    public abstract void showBanner(String name, String placementName);

    public abstract void showInterstitial(String placementName);

    public abstract void showRewardedVideo(String placementName);

    /**
     * The callback is kept after the network's show, which may clear the listeners.
     */
    public void showInterstitial(String placementName, Consumer<Boolean> closedListener) {
        showInterstitial(placementName);
        interstitialAdClosedListener = closedListener;
    }

    public void showRewardedVideo(String placementName, Consumer<Boolean> closedListener,
                                  Consumer<Boolean> rewardedListener) {
        showRewardedVideo(placementName);
        rewardedVideoClosedListener = closedListener;
        rewardedVideoRewardedListener = rewardedListener;
    }

    /**
     * After this, network events run no callback until the next two-argument show stores new ones.
     */
    protected void clearListener() {
        interstitialAdClosedListener = null;
        rewardedVideoClosedListener = null;
        rewardedVideoRewardedListener = null;
    }

    protected void invokeInterstitialAdClosedListener() {
        invoke(interstitialAdClosedListener);
    }

    protected void invokeRewardedVideoClosedListener() {
        invoke(rewardedVideoClosedListener);
    }

    protected void invokeRewardedVideoRewardedListener() {
        invoke(rewardedVideoRewardedListener);
    }

    /**
     * A null listener is skipped, and the value passed is always true.
     */
    private static void invoke(Consumer<Boolean> listener) {
        if (listener != null)
            listener.accept(true);
    }
}
