package com.norvira.tkg.autoad

import android.os.Handler
import android.os.Looper
import com.norvira.tkg.InterAdRules
import com.norvira.tkg.TKGProxy
import com.u8.sdk.log.Log

/**
 * The idle interstitial: one is requested Auto_IV_Interval seconds after the last ad closed, if the
 * game's activity is resumed then. The request goes through the interstitial rules.
 */
object AutoInterAd {
    private val handler = Handler(Looper.getMainLooper())
    private val task = Runnable {
        Log.d("AutoInterAd", "idle interstitial, activity resumed: ${TKGProxy.mMainActivityResume}")
        // If the activity is paused when the timer fires, that idle ad is skipped and nothing is
        // rescheduled here.
        if (TKGProxy.mMainActivityResume) {
            TKGProxy.showInterstitialAd("auto_iv", 1)
        }
    }

    fun runAutoAd() {
        // Cancelling first keeps at most one idle ad pending; each call restarts the wait.
        // Example: interval 30 gives a 30000 ms delay.
        cancelTimer()
        if (InterAdRules.autoIvInterval > 0) {
            handler.postDelayed(task, InterAdRules.autoIvInterval * 1000L)
        }
    }

    fun cancelTimer() {
        handler.removeCallbacks(task)
    }
}
