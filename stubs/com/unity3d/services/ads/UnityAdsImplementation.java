/*
 * Stand-in for the Unity Ads SDK, written for this project; no ad service is reached. Every
 * placement is ready once the SDK is initialised, and a show reports start, then a COMPLETED finish,
 * later on the main looper.
 */
package com.unity3d.services.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsImplementation {
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
                                  boolean testMode, boolean enablePerPlacementLoad) {
        UnityAdsImplementation.listener = listener;
    }

    /**
     * Ignores placementId; real Unity Ads reports readiness per placement.
     */
    public static boolean isReady(String placementId) {
        return listener != null;
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener showListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            showListener.onUnityAdsStart(placementId);
            showListener.onUnityAdsFinish(placementId, UnityAds.FinishState.COMPLETED);
        });
    }
}
