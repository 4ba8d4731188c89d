package com.game.x6.sdk.bx;

import android.app.Activity;

/**
 * A loaded rewarded video, handed to IRewardedAdListener.onLoaded(RewardedVideoAd).
 */
public interface RewardedVideoAd {

    /**
     * Plays the ad on the given activity. U8BX's version uses the item and count fixed when the ad
     * was loaded.
     */
    void show(Activity activity);
}
