/*
 * Robolectric tests that start AppActivity and drive the static MyGameAds calls, checking banner
 * placement, readiness and the callbacks that come back. The ad SDKs on the test classpath post
 * their events to the main looper, so a show finishes only when the test idles that looper. For
 * that reason callbacks are asserted empty before idle() and filled after it. Since MyGameAds is
 * used through static calls, each test begins by clearing removed-ads and reloading remote data
 * with first argument 0.
 */
package org.cocos2dx.javascript.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyGameAdsTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    /**
     * Record, in order, the value each close or reward callback receives; the method references
     * closed::add and rewarded::add serve as the callbacks.
     */
    private final List<Boolean> closed = new ArrayList<>();
    private final List<Boolean> rewarded = new ArrayList<>();

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        MyGameAds.setRemovedAds(false);
        // The tests show how the arguments act: the third becomes NUMBER_PRESS_TO_SHOW_ADS, and a
        // second argument of 1 puts rewarded video first. A fourth argument of true creates the
        // menu banner, and false with a true fifth removes every banner.
        MyGameAds.loadRemoteData(0, 0, 20, false, false);
    }

    private static void idle() {
        // Runs every task already posted to the main looper, where the SDKs deliver close and
        // reward events.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartShowsBannerLayoutAndInitialisesBothNetworks() {
        assertSame(activity, AppActivity.getInstance());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getBannerParentLayout(), content.getChildAt(0));
        // Availability is checked under first argument 0 and again under 1, both backends having
        // been started by onCreate.
        assertTrue(MyGameAds.isRewardedVideoAvailable());
        MyGameAds.loadRemoteData(1, 0, 20, false, false);
        assertTrue(MyGameAds.isRewardedVideoAvailable());
    }

    @Test
    public void pauseAndResumeReachTheNetwork() {
        ShadowLog.clear();
        controller.pause().resume();
        // The IronSource SDK on the classpath logs onPause and onResume under this tag, so the log
        // order shows AppActivity forwarded both calls.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("IronSource");
        assertEquals("onPause", logs.get(0).msg);
        assertEquals("onResume", logs.get(1).msg);
    }

    @Test
    public void remoteDataShowsMissingMenuBannerElseRemovesAllBanners() {
        RelativeLayout menu = activity.getBannerParentLayout();
        // With the fourth argument true, the menu banner is added to the activity's layout, and 5
        // becomes NUMBER_PRESS_TO_SHOW_ADS.
        MyGameAds.loadRemoteData(0, 1, 5, true, false);
        assertEquals(5, MyGameAds.NUMBER_PRESS_TO_SHOW_ADS);
        assertTrue(MyGameAds.bannerExisted("Banner_Menu"));
        assertEquals(1, menu.getChildCount());
        Object banner = menu.getChildAt(0);
        // Repeating the call keeps the same view at index 0, so an existing menu banner is not
        // created again.
        MyGameAds.loadRemoteData(0, 1, 5, true, false);
        assertSame(banner, menu.getChildAt(0));
        // A false fourth and true fifth argument remove the banner from the map and its view from
        // the layout.
        MyGameAds.loadRemoteData(0, 1, 5, false, true);
        assertFalse(MyGameAds.bannerExisted("Banner_Menu"));
        assertEquals(0, menu.getChildCount());
    }

    @Test
    public void playBannerReplacesMenuBannerInCallersLayout() {
        MyGameAds.showBannerMenu();
        RelativeLayout play = new RelativeLayout(activity);
        MyGameAds.showBannerPlay(play);
        assertFalse(MyGameAds.bannerExisted("Banner_Menu"));
        // Showing the play banner removes the menu banner and leaves the activity's layout empty.
        assertEquals(0, activity.getBannerParentLayout().getChildCount());
        assertTrue(MyGameAds.bannerExisted("Banner_Play"));
        // A loaded IronSource banner here is coloured with setBackgroundColor, hence the
        // ColorDrawable check.
        assertTrue(play.getChildAt(0).getBackground() instanceof ColorDrawable);
        MyGameAds.removeAllBanners();
        assertFalse(MyGameAds.bannerExisted("Banner_Play"));
        assertEquals(0, play.getChildCount());
    }

    @Test
    public void readinessFollowsLoadsRemovedAdsAndNetwork() {
        // SDK init in startApp leaves no interstitial loaded until loadGameAds.
        assertFalse(MyGameAds.isInterstitialReady());
        MyGameAds.loadGameAds();
        assertTrue(MyGameAds.isInterstitialReady());
        // With removed ads set, game ads and the play banner are not ready, and the menu banner is
        // not created even when asked for.
        MyGameAds.setRemovedAds(true);
        assertFalse(MyGameAds.isGameAdsReady());
        assertFalse(MyGameAds.canShowBannerPlay());
        MyGameAds.loadRemoteData(0, 0, 20, true, true);
        assertFalse(MyGameAds.bannerExisted("Banner_Menu"));
        MyGameAds.setRemovedAds(false);
        assertTrue(MyGameAds.isGameAdsReady());
        // With first argument 7, isGameAdsReady is expected false even though an interstitial was
        // loaded earlier.
        MyGameAds.loadRemoteData(7, 0, 20, false, false);
        assertFalse(MyGameAds.isGameAdsReady());
    }

    @Test
    public void normalTypeShowsInterstitialThenFallsBackToRewardedVideo() {
        MyGameAds.loadGameAds();
        MyGameAds.showGameAds(closed::add);
        // The show consumes the interstitial at once, but its close callback runs only after
        // idle().
        assertFalse(MyGameAds.isInterstitialReady());
        assertTrue(closed.isEmpty());
        idle();
        assertEquals(List.of(true), closed);
        // No interstitial is loaded now, yet a second close still arrives, which the test name
        // attributes to a rewarded video.
        MyGameAds.showGameAds(closed::add);
        idle();
        assertEquals(List.of(true, true), closed);
    }

    @Test
    public void rewardTypeShowsRewardedVideoFirst() {
        MyGameAds.loadRemoteData(0, 1, 20, false, false);
        MyGameAds.loadGameAds();
        MyGameAds.showGameAds(closed::add);
        idle();
        assertEquals(List.of(true), closed);
        // The interstitial loaded just before is still ready, so the rewarded video was shown in
        // its place.
        assertTrue(MyGameAds.isInterstitialReady());
    }

    @Test
    public void ironSourceRewardedVideoReportsCloseAndReward() {
        // Calls the backend directly, without MyGameAds; the SDK reports close, then reward, in
        // one posted task.
        IronSourceAds.getInstance().showRewardedVideo(MyGameAds.PLACEMENT_ID_REWARDED_VIDEO,
                closed::add, rewarded::add);
        idle();
        assertEquals(List.of(true), closed);
        assertEquals(List.of(true), rewarded);
    }

    @Test
    public void unityAdsShowsWithoutBanners() {
        // First argument 1 with the banner flag set still creates no menu banner, and a show still
        // ends in one close.
        MyGameAds.loadRemoteData(1, 0, 20, true, false);
        assertFalse(MyGameAds.bannerExisted("Banner_Menu"));
        assertEquals(0, activity.getBannerParentLayout().getChildCount());
        MyGameAds.showGameAds(closed::add);
        idle();
        assertEquals(List.of(true), closed);
    }

    @Test
    public void unityAdsRewardsOnlyCompletedVideosOfKnownPlacements() {
        MyUnityAds unity = MyUnityAds.getInstance();
        // The Unity SDK's show posts start and then a COMPLETED finish, giving one reward and one
        // close.
        unity.showRewardedVideo(MyGameAds.PLACEMENT_ID_REWARDED_VIDEO, closed::add, rewarded::add);
        idle();
        assertEquals(List.of(true), rewarded);
        // These two direct finish events add only one close between them and no reward: neither a
        // skipped video nor a finish for an unknown placement rewards.
        unity.onUnityAdsFinish(MyGameAds.PLACEMENT_ID_REWARDED_VIDEO, com.unity3d.ads.UnityAds.FinishState.SKIPPED);
        unity.onUnityAdsFinish("other", com.unity3d.ads.UnityAds.FinishState.COMPLETED);
        assertEquals(List.of(true, true), closed);
        assertEquals(List.of(true), rewarded);
    }
}
