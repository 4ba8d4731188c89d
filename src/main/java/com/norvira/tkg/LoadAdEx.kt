/*
 * Holds the placement names set for the next interstitial and rewarded shows. It also loads the
 * plain video ad with a listener that relays each event to the game's video callback on the Unity
 * UI thread.
 */
package com.norvira.tkg

import com.game.x6.sdk.bx.IAdListener
import com.game.x6.sdk.plugin.U8BX
import com.norvira.tkg.util.UIThread

/**
 * The positions of the next interstitial and rewarded shows, and the plain video ad's load.
 */
object LoadAdEx {

    @JvmField
    var mShowInterstitalAdPosition: String = ""

    @JvmField
    var mShowRewardAdPosition: String = ""

    fun setMShowInterstitalAdPosition(position: String) {
        mShowInterstitalAdPosition = position
    }

    fun setMShowRewardAdPosition(position: String) {
        mShowRewardAdPosition = position
    }

    // 加载视频广告
    fun loadVideoAD() {
        // The callback is read from TKGCallbackManager when each event is delivered, so one set
        // after the load still hears it; while it is null the event is dropped.
        U8BX.getInstance().loadVideoAd(object : IAdListener {
            override fun onLoaded() {
                UIThread.runOnUnityUiThread { TKGCallbackManager.instance.mVideoAdCallback?.onLoaded() }
            }

            override fun onFailed(code: Int, msg: String?) {
                // Only codes 56 and 57 reach the game, 56 as a load failure and 57 as a show
                // failure; any other failure code is dropped.
                if (code == 56) {
                    UIThread.runOnUnityUiThread { TKGCallbackManager.instance.mVideoAdCallback?.onLoadFail(code, msg) }
                }
                if (code == 57) {
                    UIThread.runOnUnityUiThread { TKGCallbackManager.instance.mVideoAdCallback?.onShowFail(code, msg) }
                }
            }

            override fun onShow() {
                UIThread.runOnUnityUiThread { TKGCallbackManager.instance.mVideoAdCallback?.onShow() }
            }

            override fun onClicked() {
                UIThread.runOnUnityUiThread { TKGCallbackManager.instance.mVideoAdCallback?.onClicked() }
            }

            override fun onSkip() {
                UIThread.runOnUnityUiThread { TKGCallbackManager.instance.mVideoAdCallback?.onSkip() }
            }

            override fun onClosed() {
                UIThread.runOnUnityUiThread { TKGCallbackManager.instance.mVideoAdCallback?.onClosed() }
            }
        })
    }
}
