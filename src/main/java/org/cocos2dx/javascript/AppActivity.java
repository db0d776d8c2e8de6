/*
 * Sets a bare RelativeLayout as the content view and exposes it, and the running activity, through
 * getters. onCreate then initialises MyGameAds and the Unity backend. Pause and resume are
 * forwarded to MyGameAds only.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.Ads.MyGameAds;
import org.cocos2dx.javascript.Ads.MyUnityAds;

/**
 * The launcher activity: shows the layout that menu banners go in and starts both ad networks.
 */
public class AppActivity extends Activity {
    /**
     * Holds the most recently created activity, and is null before the first onCreate.
     */
    private static AppActivity instance;
    private RelativeLayout bannerParentLayout;

    public static AppActivity getInstance() {
        return instance;
    }

    public RelativeLayout getBannerParentLayout() {
        return bannerParentLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the SDKs are initialised, so code reached from those calls can already
        // find the activity through getInstance.
        instance = this;
        bannerParentLayout = new RelativeLayout(this);
        setContentView(bannerParentLayout);

        MyGameAds.initSDK(this);
        MyUnityAds.getInstance().initSDK(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyGameAds.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyGameAds.onResume(this);
    }
}
