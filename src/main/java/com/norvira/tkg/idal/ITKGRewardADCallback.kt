package com.norvira.tkg.idal

/**
 * Implemented by the game: the rewarded video's events and its reward, delivered after onClosed.
 */
interface ITKGRewardADCallback : ITKGAdCallback {
    fun onReward(itemName: String, count: Int, isReward: Boolean)
}
