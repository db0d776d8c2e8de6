/*
 * Static facade that sends ad requests to one network singleton, chosen by adsNetwork (0 gives
 * IronSourceAds, 1 gives MyUnityAds). loadRemoteData sets that choice along with the ad type,
 * press count and banner flags, then brings the menu banner in line with them. REMOVED_ADS makes
 * both readiness checks false and blocks both banner permissions, so showGameAds shows nothing
 * once it is set. Each forwarding method does nothing, or returns false, when the network value
 * matches neither case.
 */
package org.cocos2dx.javascript.Ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.core.util.Consumer;

import org.cocos2dx.javascript.AppActivity;

public class MyGameAds {
    private static final String LOG_TAG = "MyGameAds";
    /**
     * Any value other than 0 or 1 makes getAdsNetworkInstance return null, so every forwarding
     * method turns into a no-op.
     */
    private static int adsNetwork = 0;      // 0: IronSource, 1: UnityAds
    private static int adsType = 0;         // 0: Normal, 1: WatchToReward Only
    /**
     * Stays 20 until loadRemoteData replaces it; nothing in this class reads it.
     */
    public static int NUMBER_PRESS_TO_SHOW_ADS = 20;
    public static boolean REMOTE_SHOW_BANNER_MENU = false;
    public static boolean REMOTE_SHOW_BANNER_PLAY = false;
    public static boolean REMOVED_ADS = false;

    /**
     * The Unity adapter compares finished placements against these two IDs, so renaming them
     * changes which close and reward listeners fire.
     */
    public static final String PLACEMENT_ID_INTERSTITIAL = "video";
    public static final String PLACEMENT_ID_REWARDED_VIDEO = "rewardedVideo";
    public static final String PLACEMENT_ID_BANNER_MENU = "DefaultBanner";
    public static final String PLACEMENT_ID_BANNER_PLAY = "DefaultBanner2";

    public static boolean bannerExisted(String bannerName) {
        BaseAds instance = getAdsNetworkInstance();
        if (instance != null)
            return instance.bannerExisted(bannerName);
        return false;
    }

    /**
     * Ad removal overrides the remote flag: with REMOVED_ADS true and REMOTE_SHOW_BANNER_MENU
     * true, this returns false.
     */
    public static boolean canShowBannerMenu() {
        return !REMOVED_ADS && REMOTE_SHOW_BANNER_MENU;
    }

    public static boolean canShowBannerPlay() {
        return !REMOVED_ADS && REMOTE_SHOW_BANNER_PLAY;
    }

    private static BaseAds getAdsNetworkInstance() {
        BaseAds instance = null;
        switch (adsNetwork) {
            case 0:
                instance = IronSourceAds.getInstance();
                break;
            case 1:
                instance = MyUnityAds.getInstance();
                break;
        }
        return instance;
    }

    /**
     * Only the IronSource SDK is initialized, whatever adsNetwork holds.
     */
    public static void initSDK(Activity activity) {
        IronSourceAds.getInstance().initSDK(activity);
    }

    /**
     * Returns true if either format can be shown, which is the same condition under which
     * showGameAds shows something.
     */
    public static boolean isGameAdsReady() {
        boolean isInterstitialReady = isInterstitialReady();
        boolean isRewardedVideoAvailable = isRewardedVideoAvailable();
        Log.d(LOG_TAG, "isGameAdsReady: adsType: " + adsType +
                ", isInterstitialReady: " + isInterstitialReady +
                ", isRewardedVideoAvailable: " + isRewardedVideoAvailable);
        return isInterstitialReady || isRewardedVideoAvailable;
    }

    public static boolean isInterstitialReady() {
        // Checked before the network is queried, so removed ads never ask the SDK for readiness.
        if (REMOVED_ADS) {
            Log.d(LOG_TAG, "REMOVED_ADS = true => isInterstitialReady always = false");
            return false;
        }

        BaseAds instance = getAdsNetworkInstance();
        if (instance != null)
            return instance.isInterstitialReady();
        return false;
    }

    public static boolean isRewardedVideoAvailable() {
        if (REMOVED_ADS) {
            Log.d(LOG_TAG, "REMOVED_ADS = true => isRewardedVideoAvailable always = false");
            return false;
        }

        BaseAds instance = getAdsNetworkInstance();
        if (instance != null)
            return instance.isRewardedVideoAvailable();
        return false;
    }

    /**
     * Requests both formats without checking REMOVED_ADS.
     */
    public static void loadGameAds() {
        BaseAds instance = getAdsNetworkInstance();
        if (instance != null) {
            instance.loadInterstitial();
            instance.loadRewardedVideo();
        }
    }

    public static void loadRemoteData(int _adsNetwork, int _adsType, int _numberPressToShowAds,
                                      boolean _remoteShowBannerMenu, boolean _remoteShowBannerPlay) {
        Log.d(LOG_TAG, "adsNetwork: " + _adsNetwork + ", adsType: " + _adsType +
                ", numberPressToShowAds: " + _numberPressToShowAds +
                ", remoteShowBannerMenu: " + _remoteShowBannerMenu +
                ", remoteShowBannerPlay: " + _remoteShowBannerPlay);

        // The new network value takes effect on the next call, including the banner reconciliation
        // just below.
        adsNetwork = _adsNetwork;
        adsType = _adsType;
        NUMBER_PRESS_TO_SHOW_ADS = _numberPressToShowAds;
        REMOTE_SHOW_BANNER_MENU = _remoteShowBannerMenu;
        REMOTE_SHOW_BANNER_PLAY = _remoteShowBannerPlay;

        // With the menu banner allowed, it is created only when the network does not report it as
        // already present. Otherwise every banner is removed, so turning the remote flag off hides
        // a banner that is already on screen.
        if (canShowBannerMenu()) {
            if (!MyGameAds.bannerExisted("Banner_Menu"))
                MyGameAds.showBannerMenu();
        } else
            MyGameAds.removeAllBanners();
    }

    public static void onPause(Activity activity) {
        BaseAds instance = getAdsNetworkInstance();
        if (instance != null)
            instance.onPause(activity);
    }

    public static void onResume(Activity activity) {
        BaseAds instance = getAdsNetworkInstance();
        if (instance != null)
            instance.onResume(activity);
    }

    public static void removeAllBanners() {
        Log.d(LOG_TAG, "removeAllBanners");
        BaseAds instance = getAdsNetworkInstance();
        if (instance != null)
            AppActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    instance.removeAllBanners();
                }
            });
    }

    public static void setRemovedAds(boolean removedAds) {
        Log.d(LOG_TAG, "setRemovedAds: " + removedAds);

        // Only the flag changes here; banners already on screen stay until removeAllBanners is
        // called.
        REMOVED_ADS = removedAds;
    }

    public static void showBannerMenu() {
        Log.d(LOG_TAG, "showBannerMenu");
        BaseAds instance = getAdsNetworkInstance();
        if (instance != null) {
            AppActivity activity = AppActivity.getInstance();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first leaves only the menu banner, which is attached to the
                    // activity's banner parent layout.
                    instance.removeAllBanners();
                    instance.createBanner("Banner_Menu", activity.getBannerParentLayout());
                    instance.showBanner("Banner_Menu", PLACEMENT_ID_BANNER_MENU);
                }
            });
        }
    }

    /**
     * Unlike showBannerMenu, this runs on the calling thread and is not posted to the UI thread.
     */
    public static void showBannerPlay(RelativeLayout parentView) {
        Log.d(LOG_TAG, "showBannerPlay");
        BaseAds instance = getAdsNetworkInstance();
        if (instance != null) {
            instance.removeAllBanners();
            instance.createBanner("Banner_Play", parentView);
            instance.showBanner("Banner_Play", PLACEMENT_ID_BANNER_PLAY);
        }
    }

    public static void showGameAds() {
        showGameAds(null);
    }

    /**
     * When neither format is ready, or adsType is neither 0 nor 1, nothing is shown and this code
     * never calls the callback.
     */
    public static void showGameAds(Consumer<Boolean> callback) {
        BaseAds instance = getAdsNetworkInstance();
        if (instance != null) {
            boolean isInterstitialReady = isInterstitialReady();
            boolean isRewardedVideoAvailable = isRewardedVideoAvailable();
            Log.d(LOG_TAG, "showGameAds: adsType: " + adsType +
                    ", isInterstitialReady: " + isInterstitialReady +
                    ", isRewardedVideoAvailable: " + isRewardedVideoAvailable);

            // The type sets which format is tried first. For example, with adsType 1, no rewarded
            // video and an interstitial ready, the interstitial is shown.
            switch (MyGameAds.adsType) {
                case 0:         // Normal
                    if (isInterstitialReady)
                        instance.showInterstitial(PLACEMENT_ID_INTERSTITIAL, callback);
                    else if (isRewardedVideoAvailable)
                        instance.showRewardedVideo(PLACEMENT_ID_REWARDED_VIDEO, callback, null);
                    break;
                case 1:         // WatchToReward Only
                    if (isRewardedVideoAvailable)
                        instance.showRewardedVideo(PLACEMENT_ID_REWARDED_VIDEO, callback, null);
                    else if (isInterstitialReady)
                        instance.showInterstitial(PLACEMENT_ID_INTERSTITIAL, callback);
                    break;
            }
        }
    }
}
