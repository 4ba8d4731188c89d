package com.norvira.tkg

import com.u8.sdk.IActivityCallback

/**
 * Tracks whether the game's activity is in front, for the idle interstitial.
 */
class TKGActivityCallback : IActivityCallback {
    override fun onResume() {
        // AutoInterAd shows its ad only if this is true at the moment its timer fires.
        TKGProxy.mMainActivityResume = true
    }

    override fun onPause() {
        TKGProxy.mMainActivityResume = false
    }
}
