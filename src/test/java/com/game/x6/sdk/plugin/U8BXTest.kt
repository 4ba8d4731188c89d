/*
 * Robolectric tests of U8BX and GameAdWrapper. Each test calls launch from SdkTestBase and
 * initialises U8BX. It then loads or shows an ad, advances the main looper with idle, and compares
 * the ordered event strings that its listeners recorded. The longer idle calls advance by the ad
 * classes' VIDEO_MILLIS or SPLASH_MILLIS.
 */
package com.game.x6.sdk.plugin

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.banner.api.ATBannerView
import com.anythink.rewardvideo.api.ATRewardVideoAd.VIDEO_MILLIS
import com.anythink.splashad.api.ATSplashAd.SPLASH_MILLIS
import com.game.x6.sdk.bx.ECPMData
import com.game.x6.sdk.bx.IRewardedAdListener
import com.u8.sdk.GameAdWrapper
import com.u8.sdk.SdkTestBase
import com.u8.sdk.ad.topon.SplashAdActivity
import com.u8.sdk.ad.topon.ToponAdSDK
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class U8BXTest : SdkTestBase() {
    /**
     * A getter, so each use asks U8BX.getInstance afresh.
     */
    private val bx get() = U8BX.getInstance()

    /**
     * Each callback appends its ad tag and event name to the shared events list, such as "rv
     * onReward coin 3", so a test checks both order and content.
     */
    private fun listener(ad: String) = object : IRewardedAdListener {
        override fun onLoaded() { events += "$ad onLoaded" }
        override fun onFailed(code: Int, msg: String?) { events += "$ad onFailed $code" }
        override fun onShow() { events += "$ad onShow" }
        override fun onClicked() { events += "$ad onClicked" }
        override fun onSkip() { events += "$ad onSkip" }
        override fun onClosed() { events += "$ad onClosed" }
        override fun onReward(itemName: String, count: Int) { events += "$ad onReward $itemName $count" }
    }

    @Before
    fun start() {
        launch()
        bx.init()
    }

    @Test
    fun interstitialLoadsShowsAndCloses() {
        bx.loadPopupAd(listener("iv"))
        // Loading finishes only when the looper runs, so the ad is not ready straight after the
        // call.
        assertFalse(bx.isPopupAdReady)
        idle()
        assertTrue(bx.isPopupAdReady)
        bx.showPopupAd()
        idle()
        assertEquals(listOf("iv onLoaded", "iv onShow", "iv onClosed"), events)
        // Showing uses up the loaded ad, so it is no longer ready afterwards.
        assertFalse(bx.isPopupAdReady)
    }

    @Test
    fun rewardedVideoGivesItsReward() {
        bx.loadRewardVideoAd(listener("rv"))
        idle()
        // The item name and count passed to show come back unchanged in onReward.
        bx.showRewardVideoAd("coin", 3)
        idle(VIDEO_MILLIS)
        assertEquals(listOf("rv onLoaded", "rv onShow", "rv onReward coin 3", "rv onClosed"), events)
    }

    @Test
    fun plainVideoGivesNoReward() {
        bx.loadVideoAd(listener("video"))
        idle()
        assertTrue(bx.isVideoAdReady)
        bx.showVideoAd()
        idle(VIDEO_MILLIS)
        // The same sequence as the rewarded video, but without onReward.
        assertEquals(listOf("video onLoaded", "video onShow", "video onClosed"), events)
    }

    @Test
    fun bannerIsPlacedAtTheBottomOfTheActivity() {
        bx.showBannerAd(2, listener("banner"))
        idle()
        // The banner container is taken to be the content view's last child, which is the view
        // added most recently.
        val container = activity.findViewById<ViewGroup>(android.R.id.content).last() as ViewGroup
        val gravity = (container.layoutParams as FrameLayout.LayoutParams).gravity
        // Only the vertical gravity bits are compared, so any horizontal gravity also passes.
        assertEquals(Gravity.BOTTOM, gravity and Gravity.VERTICAL_GRAVITY_MASK)
        assertTrue(container.getChildAt(0) is ATBannerView)
        assertEquals(listOf("banner onLoaded", "banner onShow"), events)
    }

    @Test
    fun splashActivityShowsTheAdAndFinishesWhenItIsDismissed() {
        var ecpm: ECPMData? = null
        bx.setEcpmListener { ecpm = it }
        bx.showSplashAd(listener("splash"))
        // showSplashAd only records an intent for SplashAdActivity, so the test builds that
        // activity from the recorded intent.
        val splash = Robolectric.buildActivity(SplashAdActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        idle()
        // A click on the innermost last view plays the part of the user tapping the ad.
        splash.findViewById<ViewGroup>(android.R.id.content).last().last().performClick()
        idle(SPLASH_MILLIS)
        assertEquals(listOf("splash onLoaded", "splash onShow", "splash onClicked", "splash onClosed"), events)
        assertTrue(splash.isFinishing)
        // The ECPM listener receives the record sent from onAdShow.
        assertEquals(ECPMData.TYPE_AD_SPLASH, ecpm!!.adType)
    }

    @Test
    fun gameAdWrapperPlaysTheLoadedRewardedVideoAndTellsUnity() {
        val messages = unityMessages {
            GameAdWrapper.getInstance().initAd()
            GameAdWrapper.getInstance().showRewardVideoAd()
            idle()
            idle(VIDEO_MILLIS)
        }.map { JSONObject(it.substringAfter("OnAdResult(").removeSuffix(")")) }
        assertEquals(listOf("onLoaded", "onShow", "onECPMInfo", "onReward", "onClosed"), messages.map { it.getString("eventType") })
        assertTrue(messages.all { it.getString("adType") == "rewardVideo" })
        // The third message, onECPMInfo, carries the revenue data.
        val ecpm = messages[2].getJSONObject("params")
        assertEquals("b_sample_video", ecpm.getString("adPosID"))
        assertEquals("CNY", ecpm.getString("currency"))
    }

    @Test
    fun loadFailsForAMissingPlacement() {
        // An empty popup id, applied again through initSDK, makes the next load fail with code 56
        // and leaves no ad ready.
        params.put("TA_POPUP_ID", "")
        ToponAdSDK.getInstance().initSDK(params)
        bx.loadPopupAd(listener("iv"))
        idle()
        assertEquals(listOf("iv onFailed 56"), events)
        assertFalse(bx.isPopupAdReady)
    }
}
