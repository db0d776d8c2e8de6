/*
 * Unity Ads adapter for BaseAds, held as an eagerly created singleton. It registers itself as the
 * SDK listener in initSDK, which also stores the activity that later shows ads. Readiness is read
 * directly from UnityAdsImplementation. The finish callback turns placement results into BaseAds
 * listener calls, and all banner methods do nothing.
 */
package org.cocos2dx.javascript.Ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;

public class MyUnityAds extends BaseAds implements IUnityAdsListener {
    private static final String TAG = "MyUnityAds";
    public static MyUnityAds instance = new MyUnityAds();
    private final String unityGameID = "YOUR_UNITY_GAME_ID";
    private final boolean testMode = false;

    public static MyUnityAds getInstance() {
        return instance;
    }

    /**
     * Always false, so MyGameAds.loadRemoteData calls showBannerMenu every time the menu banner is
     * allowed, and that call has no effect here.
     */
    @Override
    public boolean bannerExisted(String bannerName) {
        return false;
    }

    @Override
    public void createBanner(String name, RelativeLayout parentView) {
    }

    public void initSDK(Activity activity) {
        Log.d(TAG, "initSDK");

        this.activity = activity;
        UnityAdsImplementation.initialize(activity, unityGameID, this, testMode, false);
    }

    @Override
    public boolean isInterstitialReady() {
        // Calling loadInterstitial when not ready has no effect because that method is empty, so
        // readiness depends entirely on the SDK.
        boolean isReady = UnityAdsImplementation.isReady(MyGameAds.PLACEMENT_ID_INTERSTITIAL);
        if (!isReady)
            loadInterstitial();

        Log.d(TAG, "isInterstitialReady: " + isReady);
        return isReady;
    }

    @Override
    public boolean isRewardedVideoAvailable() {
        boolean isReady = UnityAdsImplementation.isReady(MyGameAds.PLACEMENT_ID_REWARDED_VIDEO);
        if (!isReady)
            loadRewardedVideo();

        Log.d(TAG, "isRewardedVideoAvailable: " + isReady);
        return isReady;
    }

    @Override
    public void loadInterstitial() {
        // Do nothing
    }

    @Override
    public void loadRewardedVideo() {
        // Do nothing
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
        Log.d(TAG, "onUnityAdsError: " + unityAdsError.name() + ", message: " + message);
    }

    @Override
    public void onUnityAdsFinish(String placementID, UnityAds.FinishState finishState) {
        Log.d(TAG, "onUnityAdsFinish: " + placementID + ", finishState: " + finishState.name());
        // Only the two known placements are handled. A rewarded video fires the closed listener
        // first, then the rewarded listener only on COMPLETED, so a SKIPPED finish reports a close
        // without a reward.
        if (placementID.equals(MyGameAds.PLACEMENT_ID_INTERSTITIAL)) {
            invokeInterstitialAdClosedListener();
        } else if (placementID.equals(MyGameAds.PLACEMENT_ID_REWARDED_VIDEO)) {
            invokeRewardedVideoClosedListener();
            if (finishState == UnityAds.FinishState.COMPLETED) {
                invokeRewardedVideoRewardedListener();
            }
        }
    }

    @Override
    public void onUnityAdsReady(String placementID) {
        Log.d(TAG, "onUnityAdsReady: " + placementID);
    }

    @Override
    public void onUnityAdsStart(String placementID) {
        Log.d(TAG, "onUnityAdsStart: " + placementID);
    }

    @Override
    public void removeAllBanners() {
    }

    @Override
    public void removeBanner(String bannerName) {
    }

    @Override
    public void showBanner(String name, String placementName) {
    }

    @Override
    public void showInterstitial(String placementName) {
        // When the placement is not ready, nothing is shown and no listener fires. Listeners are
        // cleared only just before a real show.
        if (UnityAdsImplementation.isReady(placementName)) {
            clearListener();
            UnityAdsImplementation.show(activity, placementName);
        }
    }

    @Override
    public void showRewardedVideo(String placementName) {
        if (UnityAdsImplementation.isReady(placementName)) {
            clearListener();
            UnityAdsImplementation.show(activity, placementName);
        }
    }
}
