/*
 * Gives game code one object for ads, analytics, remote config, dialogs, web pages and vibration,
 * and forwards each call to the U8 SDK, the U8BX ad plugin and local helpers. init stores the
 * proxy callback, registers the activity, application, SDK and eCPM listeners, starts analytics,
 * logs in and preloads interstitial and reward ads. The set*AdCallback methods store listeners in
 * TKGCallbackManager's shared instance, and the show methods report failures through those stored
 * callbacks. UI work is posted to the Android UI thread, or to runOnUnityUiThread for ad display,
 * so posted methods return before their effect happens.
 */
package com.norvira.tkg

import android.content.Intent
import android.net.Uri
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.adlisenter.BannerAdLisener
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.autoad.NormalInterstitialTask
import com.norvira.tkg.idal.ITKGAdCallback
import com.norvira.tkg.idal.ITKGProxyCallback
import com.norvira.tkg.idal.ITKGRewardADCallback
import com.norvira.tkg.util.DeviceUtil
import com.norvira.tkg.util.DialogUtils
import com.norvira.tkg.util.ToastUtil
import com.norvira.tkg.util.UIThread
import com.norvira.tkg.util.VibratorUtil
import com.u8.sdk.U8ActivityStackManager
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.plugin.U8RemoteConfig
import com.u8.sdk.plugin.U8User
import com.u8.sdk.utils.ResourceHelper

object TKGProxy {
    private const val TAG = "TKGProxy"
    var mMainActivityResume = true
    fun toast(msg: String) {
        // Posting to the UI thread lets callers on game or background threads show a toast.
        UIThread.runOnUiThread {
            Log.d(TAG, "toast()-->msg: $msg")
            ToastUtil.show(msg)
        }
    }

    fun cancelShake() {
        Log.d(TAG, "cancelShake()")
        VibratorUtil.cancel()
    }

    /**
     * Overloads without desc pass an empty string, and the timeMill variants hand a display
     * duration to DialogUtils.
     */
    fun dialogTips(content: String) {
        UIThread.runOnUiThread {
            Log.d(TAG, "dialogTips()-->content: $content ")
            DialogUtils.showTipsDialog(content, "")
        }
    }

    fun dialogTips(content: String, timeMill: Long) {
        UIThread.runOnUiThread {
            Log.d(TAG, "dialogTips()-->content: $content timeMill: $timeMill")
            DialogUtils.showTipsDialog(content, "", timeMill)
        }
    }

    fun dialogTips(content: String, desc: String) {
        UIThread.runOnUiThread {
            Log.d(TAG, "dialogTips()-->content: $content desc: $desc")
            DialogUtils.showTipsDialog(content, desc)
        }
    }

    fun dialogTips(content: String, desc: String, timeMill: Long) {
        // Unlike the other overloads, this one logs on the calling thread before posting the
        // dialog.
        Log.d(TAG, "dialogTips()-->content: $content desc: $desc timeMill: $timeMill")
        UIThread.runOnUiThread { DialogUtils.showTipsDialog(content, desc, timeMill) }
    }

    /**
     * Each config getter passes defVal to U8RemoteConfig as the fallback and logs the key, the
     * default and the returned value.
     */
    fun getConfigBool(key: String, defVal: Boolean): Boolean {
        val value = U8RemoteConfig.getInstance().getBool(key, defVal)
        Log.d(TAG, "getConfigBool()-->key:$key defVal:$defVal  返回值:$value")
        return value
    }

    fun getConfigInt(key: String, defVal: Int): Int {
        val value = U8RemoteConfig.getInstance().getInt(key, defVal)
        Log.d(TAG, "getConfigInt()-->key:$key defVal:$defVal  返回值:$value")
        return value
    }

    fun getConfigString(key: String, defVal: String): String {
        val value = U8RemoteConfig.getInstance().getString(key, defVal)
        Log.d(TAG, "getConfigString()-->key:$key defVal:$defVal  返回值:$value")
        return value
    }

    /**
     * 初始化 SDK、监听、统计，并预加载插屏与激励广告
     */
    suspend fun init(initCallback: ITKGProxyCallback?) {
        Log.d(TAG, "init()-->$initCallback")
        // Called only for its side effect, because the returned value is not used here.
        DeviceUtil.getOaid()
        // Stored before the listeners are registered, so onInitSuccess below and any listener that
        // fires later can reach it.
        TKGCallbackManager.instance.mTKGProxyCallback = initCallback
        U8SDK.getInstance().setActivityCallback(TKGActivityCallback())
        U8SDK.getInstance().addApplicationListener(TKGApplicationListener())
        U8SDK.getInstance().setSDKListener(TKGU8SDKListener())
        U8BX.getInstance().setEcpmListener(TKGECPMListener())
        TKGAnalytics.initAnalytics()
        TKGAnalytics.setInitOnTime(TKGAnalytics.TIME_OPEN_GAME)
        // The next_day_login event is sent when the SDK reports a next-day login, before
        // onInitSuccess is signalled.
        if (U8SDK.getInstance().isMorrowLogin()) onEvent("next_day_login")
        // onInitSuccess fires before login and ad loading, so the caller is notified while those
        // steps are still ahead.
        TKGCallbackManager.instance.mTKGProxyCallback?.onInitSuccess()
        U8User.getInstance().login()
        U8BX.getInstance().init()
        // Both loads are suspend calls, so init suspends on the interstitial load first and then
        // on the reward load.
        loadInterstitialAD()
        loadRewardAD()
        // The remote interstitial rules are fetched last, after both ads were requested.
        InterAdRules.getRemoteData()
    }

    /**
     * 横幅广告是否准备好
     */
    fun isBannerAdReady(): Boolean {
        Log.d(TAG, "isBannerAdReady() return:" + U8BX.getInstance().isBannerAdReady())
        return U8BX.getInstance().isBannerAdReady()
    }

    /**
     * 插屏广告是否准备好
     */
    fun isInterstitialAdReady(): Boolean {
        // Interstitial readiness is the U8BX popup ad. It is read once, so the log and the
        // returned value agree.
        val popupAdReady = U8BX.getInstance().isPopupAdReady
        Log.d(TAG, "isInterstitialAdReady() return:$popupAdReady")
        return popupAdReady
    }

    /**
     * 激励广告是否准备好
     */
    fun isRewardAdReady(): Boolean {
        Log.d(TAG, "isRewardAdReady() return:" + U8BX.getInstance().isRewardVideoReady())
        return U8BX.getInstance().isRewardVideoReady()
    }

    /**
     * The generic video ad has its own readiness, load and show path, separate from the reward
     * video.
     */
    fun isVideoAdReady(): Boolean {
        Log.d(TAG, "isVideoAdReady() return:" + U8BX.getInstance().isVideoAdReady())
        return U8BX.getInstance().isVideoAdReady()
    }

    /**
     * The result goes to LevelEvent first, then the pass-level upload is triggered whether success
     * is true or false.
     */
    fun levelEnd(level: String, success: Boolean) {
        Log.d(TAG, "levelEnd() --> level: $level success: $success")
        LevelEvent.levelEnd(level, success)
        TKGAnalytics.upPassLevelEvent()
    }

    fun levelStart(level: String) {
        Log.d(TAG, "levelStart() --> level:$level")
        LevelEvent.levelStart(level)
    }

    /**
     * 加载插屏广告
     */
    suspend fun loadInterstitialAD() {
        Log.d(TAG, "--->  loadInterstitialAD()")
        LoadAd.loadInterstitialAD()
    }

    /**
     * 加载激励广告
     */
    suspend fun loadRewardAD() {
        Log.d(TAG, "loadRewardAD()")
        LoadAd.loadRewardAD()
    }

    /**
     * This load goes through LoadAdEx, while the interstitial and reward loads go through LoadAd.
     */
    suspend fun loadVideoAD() {
        Log.d(TAG, "loadVideoAD()")
        LoadAdEx.loadVideoAD()
    }

    /**
     * 更多游戏
     */
    fun moreGames() {
        Log.d(TAG, "moreGames() 未实现")
    }

    fun onEvent(eventId: String) {
        Log.d(TAG, "onEvent() --> eventId:$eventId")
        TKGAnalytics.onEvent(eventId)
    }

    fun onEvent(eventId: String, value: String) {
        Log.d(TAG, "onEvent() --> eventId:$eventId value:$value")
        TKGAnalytics.onEvent(eventId, value)
    }

    /**
     * The single key and value are wrapped into a one-entry map for TKGAnalytics.
     */
    fun onEvent(eventId: String, key: String, value: String) {
        Log.d(TAG, "onEvent() --> eventId:$eventId value:$value")
        TKGAnalytics.onEvent(eventId, mapOf(key to value))
    }

    fun onEvent(
        eventId: String?,
        key1: String?,
        value1: String?,
        key2: String?,
        value2: String?
    ) {
        Log.d(
            TAG,
            "onEvent() --> eventId:$eventId key1:$key1 value1:$value1 key2:$key2 value2:$value2"
        )
        // If key1 equals key2, mapOf keeps only the later pair. For example, onEvent("e", "a",
        // "1", "a", "2") sends {a=2}. Null keys and values are passed through as given.
        TKGAnalytics.onEvent(eventId, mapOf(key1 to value1, key2 to value2))
    }

    fun onEvent(eventId: String?, map: Map<String, String>?) {
        // A null map is logged as null and passed on unchanged.
        Log.d(TAG, "onEvent() --> eventId:$eventId map:${map?.let { printMap(it) }}")
        TKGAnalytics.onEvent(eventId, map)
    }

    fun openAgreement() {
        // The remote-config URL is only the fallback, and a TkA_Url_Agreement entry in the SDK
        // params takes precedence.
        val defaultUrl = U8RemoteConfig.getInstance().getString("URL_AGREEMENT")
        val url = U8SDK.getInstance().getSDKParams()
            .getString("TkA_Url_Agreement", defaultUrl)
        Log.d(TAG, "openAgreement()   url: $url")
        openWebUrl(url)
    }

    fun openPrivacy() {
        // Same precedence as openAgreement: the TkA_Url_Privacy SDK param wins over the
        // URL_PRIVACY remote value.
        val defaultUrl = U8RemoteConfig.getInstance().getString("URL_PRIVACY")
        val url = U8SDK.getInstance().getSDKParams()
            .getString("TkA_Url_Privacy", defaultUrl)
        Log.d(TAG, "openPrivacy()   url: $url")
        openWebUrl(url)
    }

    fun openPrivacyDialog() {
        Log.d(TAG, "openPrivacyDialog()")
        UIThread.runOnUiThread { DialogUtils.showPrivacyDialog() }
    }

    /**
     * 打开浏览器
     */
    fun openUrlBrowser(url: String) {
        Log.d(TAG, "openUrlBrowser() --> url: $url")
        UIThread.runOnUiThread {
            // Parsing and starting the activity sit in one try block, so a bad URL or a device
            // with no handling activity only produces a log line.
            try {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                U8ActivityStackManager.getAppManager().currentActivity().startActivity(intent)
            } catch (e: Exception) {
                Log.d(TAG, "openUrlBrowser() --> url: $e")
            }
        }
    }

    fun openWebUrl(url: String) {
        Log.d(TAG, "openWebUrl() --> url: $url")
        UIThread.runOnUiThread {
            // Opens the page in an in-app web view dialog over the current activity instead of
            // leaving the app for a browser.
            DialogUtils.showWebview(U8ActivityStackManager.getAppManager().currentActivity(), url)
        }
    }

    /**
     * 推送
     */
    fun pushMsg() {
        UIThread.runOnUiThread {
            Log.d(TAG, "pushMsg()")
        }
    }

    /**
     * 评价
     */
    fun review() {
        Log.d(TAG, "review() 未实现")
    }

    /**
     * Each setter replaces the one stored callback for its ad type, so the manager no longer
     * notifies an earlier callback.
     */
    fun setBannerAdCallback(callback: ITKGAdCallback) {
        Log.d(TAG, "setBannerAdCallback()-->$callback")
        TKGCallbackManager.instance.mBannerAdCallback = callback
    }

    fun setInterstitalAdCallback(callback: ITKGAdCallback) {
        Log.d(TAG, "setInterstitalAdCallback()-->$callback")
        TKGCallbackManager.instance.mInterstitalAdCallback = callback
    }

    fun setRewardAdCallback(callback: ITKGRewardADCallback) {
        Log.d(TAG, "setRewardAdCallback()-->$callback")
        TKGCallbackManager.instance.mRewardAdCallback = callback
    }

    fun setVideoAdCallback(callback: ITKGAdCallback) {
        Log.d(TAG, "setVideoAdCallback()-->$callback")
        TKGCallbackManager.instance.mVideoAdCallback = callback
    }


    /**
     * Because repeat comes before the vararg, a positional call such as shake(0, 100L, 200L) sets
     * repeat to 0 and pattern to [100, 200]. Devices without a vibrator do nothing.
     */
    fun shake(repeat: Int = -1, vararg pattern: Long) {
        Log.d(TAG, "shake() --> repeat: $repeat  pattern: $pattern")
        if (VibratorUtil.getHasVibrator()) {
            VibratorUtil.vibrateArray(pattern, repeat)
        }
    }

    /**
     * The duration becomes the pattern [0, duration], so vibration starts with no delay and never
     * repeats. For example, shake(200) vibrates once for 200 ms. Devices without a vibrator are
     * skipped silently.
     */
    fun shake(duration: Long) {
        Log.d(TAG, "shake() --> duration:$duration")
        if (VibratorUtil.getHasVibrator()) {
            VibratorUtil.vibrate(-1, longArrayOf(0, duration))
        }
    }

    fun showBannerAd(pos: Int) {
        // A new BannerAdLisener is built for every call, and the banner is shown on the Unity UI
        // thread.
        UIThread.runOnUnityUiThread {
            Log.d(TAG, "showBannerAd()-->pos:$pos ")
            U8BX.getInstance().showBannerAd(pos, BannerAdLisener())
        }
    }

    /**
     * 展示插屏
     */
    fun showInterstitialAd() {
        Log.d(TAG, "showInterstitialAd()")
        // Delegates to the rule-checked overload with an empty position and type 1.
        showInterstitialAd("", 1)
    }

    /**
     * 展示插屏，先累计触发次数，未准备好时自动加载
     */
    fun showInterstitialAd(position: String, type: Int) {
        UIThread.runOnUnityUiThread {
            Log.d(TAG, "showInterstitialAd()-->$position  type: $type")
            // The trigger count rises before any check, so calls that end in onShowFail still
            // count toward InterAdRules.
            InterAdRules.upTotalTimes()
            if (isInterstitialAdReady()) {
                // NormalInterstitialTask decides by type whether a ready ad may be shown. A
                // refusal reports code 59 to the interstitial callback.
                if (NormalInterstitialTask.canShow(type)) {
                    // The position is recorded only on the path that actually shows the ad.
                    LoadAdEx.setMShowInterstitalAdPosition(position)
                    U8BX.getInstance().showPopupAd()
                } else {
                    TKGCallbackManager.instance.mInterstitalAdCallback?.onShowFail(
                        59,
                        "插屏广告已准备好,但是触发了不能展示广告的规则"
                    )
                }
            } else {
                // When no ad is ready, code 58 is reported. The suspend loadInterstitialAD cannot
                // be called from this non-suspend block, so the reload goes through TKGProxyJava.
                TKGCallbackManager.instance.mInterstitalAdCallback?.onShowFail(
                    58,
                    "插屏广告没有准备好"
                )
                Log.d("showInterstitialAd() 插屏广告没有准备好,自动加载")
                TKGProxyJava.getInstance().loadInterstitialAD()
            }
        }
    }

    /**
     * 展示激励广告
     */
    fun showRewardAd(msg: String, item: Int = -1) {
        UIThread.runOnUnityUiThread {
            Log.d(TAG, "showRewardAd()-->msg:$msg item:$item")
            // This overload records the position and sends ad_button_click before the readiness
            // check, so both happen even when no ad is shown.
            LoadAdEx.setMShowRewardAdPosition(msg)
            onEvent("ad_button_click", mapOf("ad_position" to msg))
            if (!isRewardAdReady()) {
                // When no ad is ready, the player sees a tip built from the tkg_reward_load_fail
                // string and a reload is requested. The reward callback is not invoked on this
                // path.
                dialogTips(
                    ResourceHelper.getString(
                        U8SDK.getInstance().getContext(),
                        "R.string.tkg_reward_load_fail"
                    ),
                    ""
                )
                TKGProxyJava.getInstance().loadRewardAD()
            } else {
                U8BX.getInstance().showRewardVideoAd(msg, item)
            }
        }
    }

    fun showRewardAd(msg: String, item: Int, map: MutableMap<String, String>) {
        UIThread.runOnUnityUiThread {
            Log.d(TAG, "showRewardAd()-->msg:$msg item:$item map: " + printMap(map))
            // The caller's map is changed in place: ad_position is filled from msg only when
            // missing, so a caller value such as ad_position=shop is kept over msg.
            if (!map.containsKey("ad_position"))
                map["ad_position"] = msg
            // toMap hands analytics a copy rather than the caller's mutable map.
            onEvent("ad_button_click", map.toMap())
            if (!isRewardAdReady()) {
                dialogTips(
                    ResourceHelper.getString(
                        U8SDK.getInstance().getContext(),
                        "R.string.tkg_reward_load_fail"
                    ),
                    ""
                )
                TKGProxyJava.getInstance().loadRewardAD()
            } else {
                // Here the position is recorded only when an ad is ready, unlike in the
                // two-argument overload.
                LoadAdEx.setMShowRewardAdPosition(msg)
                U8BX.getInstance().showRewardVideoAd(msg, item)
            }
        }
    }

    fun showVideoAd(key: String, item: Int) {
        UIThread.runOnUnityUiThread {
            Log.d(TAG, "showVideoAd()-->key:$key item:$item")
            // key and item are only logged, because U8BX.showVideoAd takes no arguments.
            U8BX.getInstance().showVideoAd()
        }
    }

    /**
     * Formats each entry as "key --> value" on its own line for logging. An empty map yields an
     * empty string.
     */
    private fun printMap(map: Map<String, Any?>): String {
        val sb = StringBuilder()
        for (entry in map.entries) {
            sb.append(entry.key)
            sb.append(" --> ")
            sb.append(entry.value)
            sb.append("\n")
        }
        return sb.toString()
    }
}
