package com.norvira.tkg.analytics

import com.u8.sdk.U8SDK
import com.u8.sdk.utils.StoreUtils
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * Analytics through Umeng.
 */
object TKGAnalytics {
    const val TIME_OPEN_GAME = "time_open_game"

    private fun context() = U8SDK.getInstance().application

    fun initAnalytics() {
        val params = U8SDK.getInstance().getSDKParams()
        // App key and channel come from the SDK params UM_APPKEY and UM_CHANNEL. Run this before
        // onEvent.
        UMConfigure.init(context(), params.getString("UM_APPKEY"), params.getString("UM_CHANNEL"),
            UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    /** Records the time of this moment (e.g. the game's opening) under the key. */
    fun setInitOnTime(key: String) {
        // Milliseconds since the epoch, overwriting any earlier time stored under the key.
        StoreUtils.putLong(context(), key, System.currentTimeMillis())
    }

    fun onEvent(eventId: String?) {
        MobclickAgent.onEvent(context(), eventId)
    }

    fun onEvent(eventId: String?, value: String?) {
        MobclickAgent.onEvent(context(), eventId, value)
    }

    fun onEvent(eventId: String?, map: Map<out String?, String?>?) {
        // Copied into a LinkedHashMap because onEventObject takes values of type Any; the copy
        // keeps key order. A null map stays null.
        MobclickAgent.onEventObject(context(), eventId, map?.let { LinkedHashMap<String?, Any?>(it) })
    }

    /** An interstitial or rewarded ad was shown. */
    fun showInsertAD() {
        onEvent("show_insert_ad")
    }

    /** A level has ended. */
    fun upPassLevelEvent() {
        onEvent("pass_level")
    }
}
