/*
 * Drives the ad side of TKGProxyJava against the TopOn stubs and checks the exact order of
 * callbacks each ad type sends to the game. The stubs post their results on the main looper, so
 * nothing arrives until idle runs it. Giving idle a duration moves the clock for retries, video
 * ends and timers.
 */
package com.norvira.tkg

import android.net.ConnectivityManager
import com.anythink.rewardvideo.api.ATRewardVideoAd.VIDEO_MILLIS
import com.u8.sdk.SdkTestBase
import com.u8.sdk.ad.topon.ToponAdSDK
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TKGProxyAdTest : SdkTestBase() {

    @Before
    fun start() {
        launch()
        InterAdRules.lastPlayTime = 0
        LoadAd.nowInterAdLoadNum = 0
        initTKG()
    }

    @Test
    fun initSucceedsAndPreloadsBothAds() {
        // onInitSuccess comes during init; the preloads arrive only once the looper runs.
        assertEquals(listOf("initSuccess"), events)
        idle()
        assertEquals(listOf("initSuccess", "iv onLoaded", "rv onLoaded"), events)
        assertTrue(tkg.isInterstitialAdReady && tkg.isRewardAdReady)
    }

    @Test
    fun interstitialIsRefusedWhenNotLoadedOrBlockedAndShownOtherwise() {
        // The first call comes before any load and fails with 58; after idle, a call with the
        // argument 2 is refused with 59 while an ad is loaded, and the call with 1 is shown,
        // closed and followed by a reload.
        tkg.showInterstitialAd("shop", 1)
        idle()
        tkg.showInterstitialAd("shop", 2)
        tkg.showInterstitialAd("shop", 1)
        idle()
        assertEquals(listOf("initSuccess", "iv onShowFail 58", "iv onLoaded", "rv onLoaded", "iv onLoaded",
            "iv onShowFail 59", "pause", "iv onShow", "iv onClosed", "resume", "iv onLoaded"), events)
        assertEquals(listOf("onEventObject iv_ad_show {ad_position=shop}"), logs("MobclickAgent").filter { "iv_ad_show" in it })
        // The show position is cleared once the ad has closed.
        assertEquals("", LoadAdEx.mShowInterstitalAdPosition)
    }

    @Test
    fun failingInterstitialLoadIsReportedEachTimeAndStopsAfterTheSixthAttempt() {
        idle()
        // An empty placement id makes each interstitial load fail; events is cleared after the
        // re-init so only the attempts of the next load count, over one minute of looper time.
        params.put("TA_POPUP_ID", "")
        ToponAdSDK.getInstance().initSDK(params)
        events.clear()
        tkg.loadInterstitialAD()
        idle(60_000)
        assertEquals(List(6) { "iv onLoadFail 56" }, events)
    }

    @Test
    fun noLoadIsAttemptedOrRetriedWhileOffline() {
        idle()
        // No active network: the expected list is empty, so not even a failure is reported.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        params.put("TA_POPUP_ID", "")
        ToponAdSDK.getInstance().initSDK(params)
        events.clear()
        tkg.loadInterstitialAD()
        tkg.loadRewardAD()
        idle(60_000)
        assertEquals(listOf<String>(), events)
    }

    @Test
    fun rewardComesAfterCloseAndIsEmptyWhenTheVideoIsClosedEarly() {
        idle()
        events.clear()
        tkg.showRewardAd("revive", 2)
        idle(VIDEO_MILLIS)
        assertEquals(listOf("pause", "rv onShow", "resume", "rv onClosed", "rv onReward revive 2 true", "rv onLoaded"), events)
        events.clear()
        tkg.showRewardAd("revive", 2)
        idle()
        // The last child of the content view is clicked while the video plays, closing it early;
        // the reward then comes after the reload, with an empty item name (hence two spaces), -1
        // and false.
        activity.findViewById<android.view.View>(android.R.id.content).last().performClick()
        idle(300)
        assertEquals(listOf("pause", "rv onShow", "resume", "rv onClosed", "rv onLoaded", "rv onReward  -1 false"), events)
    }

    @Test
    fun plainVideoAdCallbacks() {
        tkg.loadVideoAD()
        idle()
        tkg.showVideoAd("bonus", 0)
        idle(VIDEO_MILLIS)
        assertEquals(listOf("video onLoaded", "video onShow", "video onClosed"), events.filter { it.startsWith("video") })
    }

    @Test
    fun bannerCallbacks() {
        tkg.showBannerAd(1)
        idle()
        assertTrue(tkg.isBannerAdReady)
        params.put("TA_BANNER_ID", "")
        ToponAdSDK.getInstance().initSDK(params)
        tkg.showBannerAd(1)
        idle()
        assertEquals(listOf("banner onLoaded", "banner onShow", "banner onLoadFail 56"), events.filter { it.startsWith("banner") })
        assertFalse(tkg.isBannerAdReady)
    }

    @Test
    fun idleInterstitialFiresOnlyWhileTheActivityIsResumed() {
        idle()
        // A 30-second interval; the play time is reset after the manual show so that show does not
        // hold back the automatic one.
        InterAdRules.autoIvInterval = 30
        tkg.showInterstitialAd("level", 1)
        idle()
        InterAdRules.lastPlayTime = 0
        events.clear()
        idle(30_000)
        assertEquals(listOf("pause", "iv onShow", "iv onClosed", "resume", "iv onLoaded"), events)
        InterAdRules.lastPlayTime = 0
        // Once the activity is paused, another 30 seconds produce nothing.
        controller.pause()
        events.clear()
        idle(30_000)
        assertEquals(listOf<String>(), events)
    }
}
