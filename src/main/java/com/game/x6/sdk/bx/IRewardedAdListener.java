package com.game.x6.sdk.bx;

/**
 * A rewarded video listener. A load for an item hands the loaded ad to onLoaded(RewardedVideoAd);
 * a listener that does not take the ad hears onLoaded() instead.
 */
public interface IRewardedAdListener extends IAdListener {

    @Override
    default void onLoaded() {
    }

    /**
     * The default forwards to onLoaded(), so listeners that ignore the ad still hear the load.
     */
    default void onLoaded(RewardedVideoAd ad) {
        onLoaded();
    }

    void onReward(String itemName, int count);
}
