package com.norvira.tkg

import com.u8.sdk.U8SDK
import com.u8.sdk.utils.StoreUtils

/**
 * The interstitial rules: running totals kept across launches, this session's show count, the
 * last ad close, and the rule values read through remote config.
 */
object InterAdRules {
    /**
     * Store keys for totals kept across launches. Renaming a key starts its count again from 0.
     */
    private const val TOTAL_TIMES = "tkg_total_times"
    private const val TOTAL_SHOW_AD_TIMES = "tkg_total_show_ad_times"
    private const val TOTAL_SHOW_INTER_AD_TIMES = "tkg_total_show_inter_ad_times"
    private const val TOTAL_SHOW_INTER_AND_REWARD_AD_TIMES = "tkg_total_show_inter_and_reward_ad_times"

    /** Interstitials shown in this session. */
    var thisTotalTimes = 0

    /** When the last ad closed: the start of the gap before the next interstitial. */
    var lastPlayTime = 0L

    /** Seconds required since lastPlayTime, per interstitial type (1 = IV1, 2 = IV2). */
    var iv1Interval = 0
    var iv2Interval = 0

    /** Show requests before the first interstitial of that type may show. */
    var iv1StartTimes = 0
    var iv2StartTimes = 0

    /** Seconds before an idle interstitial; 0 turns idle ads off. */
    var autoIvInterval = 0

    /** Every show request, read by the rules. */
    fun totalTimes() = read(TOTAL_TIMES)

    fun upTotalTimes() = up(TOTAL_TIMES)

    fun upTotalShowADTimes() = up(TOTAL_SHOW_AD_TIMES)

    fun upTotalShowInterADTimes() = up(TOTAL_SHOW_INTER_AD_TIMES)

    fun upTotalShowInterAndRewarADTimes() = up(TOTAL_SHOW_INTER_AND_REWARD_AD_TIMES)

    /**
     * Every value defaults to 0: no required gap, the first request already passes the start
     * count, and idle ads are off.
     */
    fun getRemoteData() {
        iv1Interval = TKGProxy.getConfigInt("IV1_Interval", 0)
        iv2Interval = TKGProxy.getConfigInt("IV2_Interval", 0)
        iv1StartTimes = TKGProxy.getConfigInt("IV1_StartTimes", 0)
        iv2StartTimes = TKGProxy.getConfigInt("IV2_StartTimes", 0)
        autoIvInterval = TKGProxy.getConfigInt("Auto_IV_Interval", 0)
    }

    /**
     * A count reads 0 when its key has never been written.
     */
    private fun read(key: String) = StoreUtils.getInt(U8SDK.getInstance().application, key, 0)

    /**
     * Adds one to the stored count (4 becomes 5); the new value outlives the session.
     */
    private fun up(key: String) = StoreUtils.putInt(U8SDK.getInstance().application, key, read(key) + 1)
}
