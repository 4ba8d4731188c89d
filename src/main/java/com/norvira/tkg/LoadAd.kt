/*
 * Requests interstitial and rewarded video ads through U8BX and passes each listener event to the
 * callbacks held by TKGCallbackManager, posting them through UIThread.runOnUnityUiThread. A load
 * failure with code 56 schedules another load on the main looper after retryDelayTime, until that
 * ad type's counter reaches maxReloadNum; code 57 is treated as a show failure. Each show updates
 * the InterAdRules counters and sends an ad-show event tagged with the position stored in
 * LoadAdEx. Each close records the play time and starts the next load through TKGProxy. The
 * rewarded path carries the reward granted during playback in shared fields that onShow clears,
 * onReward fills and onClosed reads.
 */
package com.norvira.tkg

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.game.x6.sdk.bx.IAdListener
import com.game.x6.sdk.bx.IRewardedAdListener
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.analytics.TKGAnalytics
import com.norvira.tkg.autoad.AutoInterAd
import com.norvira.tkg.util.NetWorkUtils
import com.norvira.tkg.util.UIThread
import com.u8.sdk.U8SDK
import com.u8.sdk.log.Log
import com.u8.sdk.utils.ResourceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every listener and delayed retry created by the two load methods reads and writes these same
 * singleton fields. A new load of one type therefore continues the counter of any chain of that
 * type still in progress.
 */
object LoadAd {

    /**
     * Checked at the start of the interstitial load, which returns without a request while it is
     * set; the code here clears it on success, when retries run out and when there is no network.
     */
    var isInterAdLoading = false
    var isRewardAdLoading = false
    var nowInterAdLoadNum = 0 //现在插屏加载重试次数
    var nowRewardAdLoadNum = 0 //现在激励视频加载重试次数
    /**
     * The counter is raised before each request, and a retry needs counter < maxReloadNum. So 6
     * allows six requests per chain, the first plus five retries, each started retryDelayTime
     * (2000 ms) after the failure before it.
     */
    var maxReloadNum = 6 /**最大重试次数*/
    var retryDelayTime = 2000L /**重试时间间隔*/
    /**
     * Set only by onReward and cleared in onShow, so onClosed can tell whether the ad just watched
     * granted a reward.
     */
    var isReward = false
    var rewardCount = -1         //激励视频奖励物品数量，默认为-1
    var rewardItemName = ""         //激励视频奖励物品名称，默认空字符串


    // 加载插屏广告
    fun loadInterstitialAD() {
        if (isInterAdLoading) {
            Log.d("插屏正在加载中,不用重复调用")
            return
        }
        // With no network the flag and counter are reset and nothing is loaded, which also ends
        // a retry chain.
        if (!NetWorkUtils.isNetworkConnect()) {
            isInterAdLoading = false
            nowInterAdLoadNum = 0
            Log.d("没有网络,停止加载插屏")
            return
        }
        // Raised before the request so the failure handler sees how many attempts this chain has
        // made, counting this one.
        nowInterAdLoadNum++
        U8BX.getInstance().loadPopupAd(object : IAdListener {
            override fun onLoaded() {
                isInterAdLoading = false
                nowInterAdLoadNum = 0
                Log.d("LoadAdEx", "插屏加载成功")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    Log.d("LoadAdEx", "callback loadInterstitialAD onLoaded")
                    TKGCallbackManager.instance.mInterstitalAdCallback?.onLoaded()
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                Log.d("LoadAdEx", "RetryTemplate loadInterstitialAD onFailed")
                // Code 56 is a load failure. The game gets onLoadFail on every failed attempt, not
                // only the last. Then either a retry is scheduled or the chain ends: with
                // maxReloadNum 6, attempts 1 to 5 schedule a retry and attempt 6 resets the
                // counter to 0.
                if (code == 56) {// 插屏加载失败
                    Log.d("LoadAdEx", "插屏加载失败[重试] code:$code   msg:$msg")
                    Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                    UIThread.runOnUnityUiThread {
                        TKGCallbackManager.instance.mInterstitalAdCallback?.onLoadFail(code, msg)
                    }
                    if (nowInterAdLoadNum < maxReloadNum) {
                        Log.d("LoadAdEx", "插屏加载失败[重试] nowInterAdLoadNum: $nowInterAdLoadNum   isInterAdLoading: $isInterAdLoading")
                        // The retry runs on the main looper and passes through the same guards, so
                        // losing the network during the 2000 ms wait ends the chain.
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadInterstitialAD()
                        }, retryDelayTime)
                    } else {
                        Log.d("LoadAdEx", "插屏加载失败[达到重试次数$maxReloadNum],取消加载 nowInterAdLoadNum: $nowInterAdLoadNum   isInterAdLoading: $isInterAdLoading")
                        isInterAdLoading = false
                        nowInterAdLoadNum = 0
                    }
                }

                // A show failure only forwards onShowFail; it neither retries nor touches the load
                // counter.
                if (code == 57) { // 插屏显示失败
                    Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                    UIThread.runOnUnityUiThread {
                        TKGCallbackManager.instance.mInterstitalAdCallback?.onShowFail(code, msg)
                    }
                }
            }

            override fun onShow() {
                TKGAnalytics.showInsertAD()
                // Stops the automatic-interstitial timer while this ad is up; onClosed calls
                // AutoInterAd.runAutoAd again.
                AutoInterAd.cancelTimer()
                //  广告展示成功后，闲时广告也播放过，闲时广告次数加1
                InterAdRules.upTotalShowADTimes()
                //  广告展示成功后，插屏广告也播放过，插屏广告次数加1
                InterAdRules.upTotalShowInterADTimes()
                // 插屏广告播放次数+闲时广告播放次数
                InterAdRules.upTotalShowInterAndRewarADTimes()
                // Only the interstitial path raises thisTotalTimes and the interstitial-only
                // counter; the rewarded onShow skips both.
                InterAdRules.thisTotalTimes++

                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                // The game is paused and then told onShow inside one posted block, which keeps
                // that order.
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mTKGProxyCallback?.pauseGame()
                    Log.d("LoadAdEx", "callback loadInterstitialAD onShow()")
                    TKGCallbackManager.instance.mInterstitalAdCallback?.onShow()
                }

                // The position is one-shot: after it tags one event it is cleared, so a later show
                // without a position sends the plain event.
                if (TextUtils.isEmpty(LoadAdEx.mShowInterstitalAdPosition)) {
                    TKGProxy.onEvent("iv_ad_show")
                } else {
                    TKGProxy.onEvent(
                        "iv_ad_show",
                        mapOf("ad_position" to LoadAdEx.mShowInterstitalAdPosition)
                    )
                    LoadAdEx.mShowInterstitalAdPosition = ""
                }
            }

            override fun onClicked() {
                Log.d("LoadAdEx", "callback loadInterstitialAD onClicked()")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mInterstitalAdCallback?.onClicked()
                }
            }

            override fun onSkip() {
                Log.d("LoadAdEx", "callback loadInterstitialAD onSkip()")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mInterstitalAdCallback?.onSkip()
                }
            }

            override fun onClosed() {
                InterAdRules.lastPlayTime = System.currentTimeMillis()
                AutoInterAd.runAutoAd()

                Log.d("LoadAdEx", "callback loadInterstitialAD onClosed()")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                // Here onClosed reaches the game before resumeGame, the reverse of the rewarded
                // path.
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mInterstitalAdCallback?.onClosed()
                    TKGCallbackManager.instance.mTKGProxyCallback?.resumeGame()
                }
                // Preloads the next interstitial by calling TKGProxy.loadInterstitialAD from a
                // coroutine on Dispatchers.Main.
                CoroutineScope(Dispatchers.Main).launch {
                    TKGProxy.loadInterstitialAD()
                }
            }
        })
    }

    // 加载激励广告
    fun loadRewardAD() {
        if (isRewardAdLoading) {
            Log.d("激励视频正在加载中,不用重复调用")
            return
        }
        // Same as the interstitial path: the counter is reset and nothing is loaded.
        if (!NetWorkUtils.isNetworkConnect()) {
            isRewardAdLoading = false
            nowRewardAdLoadNum = 0
            Log.d("没有网络,停止加载激励视频")
            return
        }
        nowRewardAdLoadNum++
        U8BX.getInstance().loadRewardVideoAd(object : IRewardedAdListener {
            // Success ends a retry chain. The flag and counter return to their defaults, so the
            // next load counts from 1 again.
            override fun onLoaded() {
                isRewardAdLoading = false
                nowRewardAdLoadNum = 0
                Log.d("LoadAdEx", "激励视频加载成功")
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mRewardAdCallback?.onLoaded()
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                // The retry or give-up decision comes first, and onLoadFail is then posted for
                // every failed attempt, as on the interstitial side.
                if (code == 56) {// 激励视频加载失败
                    if (nowRewardAdLoadNum < maxReloadNum) {
                        Log.d("LoadAdEx", "激励视频加载失败[重试] nowRewardAdLoadNum: $nowRewardAdLoadNum   isRewardAdLoading: $isRewardAdLoading")
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadRewardAD()
                        }, retryDelayTime)
                    } else {
                        isRewardAdLoading = false
                        nowRewardAdLoadNum = 0
                        Log.d("LoadAdEx", "激励视频加载失败[达到重试次数$maxReloadNum],取消加载 nowRewardAdLoadNum: $nowRewardAdLoadNum   isRewardAdLoading: $isRewardAdLoading")
                    }

                    Log.d("LoadAdEx", "激励视频加载失败[重试] code:$code   msg:$msg")
                    Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                    UIThread.runOnUnityUiThread {
                        TKGCallbackManager.instance.mRewardAdCallback?.onLoadFail(code, msg)
                    }
                }

                // Besides onShowFail, the player sees a dialog whose text is the string resource
                // tkg_reward_load_fail, looked up with the SDK context.
                if (code == 57) { // 激励视频显示失败
                    Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                    UIThread.runOnUnityUiThread {
                        TKGProxy.dialogTips(
                            ResourceHelper.getString(
                                U8SDK.getInstance().context,
                                "R.string.tkg_reward_load_fail"
                            ),
                            ""
                        )
                        TKGCallbackManager.instance.mRewardAdCallback?.onShowFail(code, msg)
                    }
                }
            }

            override fun onShow() {
                // Clears the previous ad's reward so onClosed reports only what this playback
                // granted. If onReward never fires, the values stay false, -1 and empty.
                isReward = false
                rewardCount = -1
                rewardItemName = ""
                // Rewarded shows use the same analytics call and shared show counters as
                // interstitials. They do not cancel the auto-ad timer, raise the interstitial-only
                // count or raise thisTotalTimes.
                TKGAnalytics.showInsertAD()
                //  广告展示成功后，闲时广告也播放过，闲时广告次数加1
                InterAdRules.upTotalShowADTimes()
                // 插屏广告播放次数+闲时广告播放次数
                InterAdRules.upTotalShowInterAndRewarADTimes()

                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mTKGProxyCallback?.pauseGame()
                    TKGCallbackManager.instance.mRewardAdCallback?.onShow()
                }

                if (TextUtils.isEmpty(LoadAdEx.mShowRewardAdPosition)) {
                    TKGProxy.onEvent("rv_ad_show")
                } else {
                    TKGProxy.onEvent(
                        "rv_ad_show",
                        mapOf("ad_position" to LoadAdEx.mShowRewardAdPosition)
                    )
                    LoadAdEx.mShowRewardAdPosition = ""
                }


            }

            override fun onClicked() {
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mRewardAdCallback?.onClicked()
                }
            }


            override fun onSkip() {
                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mRewardAdCallback?.onSkip()
                }
            }

            override fun onClosed() {
                InterAdRules.lastPlayTime = System.currentTimeMillis()

                Log.d("LoadAdEx", "pre runOnUnityUiThread ThreadName: ${Thread.currentThread().name}")
                UIThread.runOnUnityUiThread {
                    TKGCallbackManager.instance.mTKGProxyCallback?.resumeGame()
                    TKGCallbackManager.instance.mRewardAdCallback?.onClosed()
                    // A reward that arrived during playback is reported at once; otherwise
                    // onReward is posted 300 ms later. The delayed lambda reads the shared fields
                    // when it runs, not when it is posted. So a reward that arrives within those
                    // 300 ms is still reported with its item name and count.
                    if (isReward) { // 播放成功后的回调事件
                        TKGCallbackManager.instance.mRewardAdCallback?.onReward(rewardItemName, rewardCount, isReward)
                    } else { // 延时回调奖励，确保奖励回调在关闭回调之后
                        U8SDK.getInstance().runOnMainThreadDelayed({
                            TKGCallbackManager.instance.mRewardAdCallback?.onReward(rewardItemName, rewardCount, isReward)
                        }, 300)
                    }
                }
                // Starts the next rewarded load through TKGProxy on Dispatchers.Main, while the
                // delayed reward callback above may still be pending.
                CoroutineScope(Dispatchers.Main).launch {
                    TKGProxy.loadRewardAD()
                }
            }

            // Only stores the grant; the game learns of it from onClosed, which reads these
            // fields.
            override fun onReward(itemName: String, count: Int) {
                isReward = true
                rewardItemName = itemName
                rewardCount = count
            }
        })
    }
}
