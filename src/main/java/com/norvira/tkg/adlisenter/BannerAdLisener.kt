/*
 * Relays each banner event to the game's banner callback, read afresh on every event; while that
 * callback is null the event is dropped.
 */
package com.norvira.tkg.adlisenter

import com.game.x6.sdk.bx.IAdListener
import com.norvira.tkg.TKGCallbackManager

/**
 * Passes each banner event to the game's banner callback.
 */
class BannerAdLisener : IAdListener {
    override fun onLoaded() {
        TKGCallbackManager.instance.mBannerAdCallback?.onLoaded()
    }

    /**
     * Every banner failure is reported as a load failure; onShowFail is never called for banners.
     */
    override fun onFailed(code: Int, msg: String?) {
        TKGCallbackManager.instance.mBannerAdCallback?.onLoadFail(code, msg)
    }

    override fun onShow() {
        TKGCallbackManager.instance.mBannerAdCallback?.onShow()
    }

    override fun onClicked() {
        TKGCallbackManager.instance.mBannerAdCallback?.onClicked()
    }

    override fun onSkip() {
        TKGCallbackManager.instance.mBannerAdCallback?.onSkip()
    }

    override fun onClosed() {
        TKGCallbackManager.instance.mBannerAdCallback?.onClosed()
    }
}
