package com.norvira.tkg.autoad

import com.norvira.tkg.InterAdRules

/**
 * Whether an interstitial of a type (1 = IV1, 2 = IV2) may show now.
 */
object NormalInterstitialTask {

    /**
     * True only when the request total has passed the type's start count and the type's interval
     * has passed since the last ad closed.
     */
    fun canShow(type: Int): Boolean {
        val startTimes = if (type == 2) InterAdRules.iv2StartTimes else InterAdRules.iv1StartTimes
        val interval = if (type == 2) InterAdRules.iv2Interval else InterAdRules.iv1Interval
        // Example: start 3, interval 30 gives a first show on the fourth request, at least 30 s
        // after the last close. Any type but 2 uses the IV1 values.
        return InterAdRules.totalTimes() > startTimes &&
                System.currentTimeMillis() - InterAdRules.lastPlayTime >= interval * 1000L
    }
}
