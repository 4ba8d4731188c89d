/*
 * Passes the game's ad calls to the TopOn backend held in adSDK, along with the activity on top of
 * the stack for calls that need one. A single lazily created instance holds the backend and the
 * revenue listener, and init() must run before any ad call because every ad method uses adSDK. The
 * load-then-show variants wrap the caller's listener in OnLoaded. OnLoaded forwards every event
 * except the load, where it runs the variant's own action instead.
 */
package com.game.x6.sdk.plugin;

import android.app.Activity;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.u8.sdk.U8ActivityStackManager;
import com.u8.sdk.ad.topon.ToponAdSDK;
import com.u8.sdk.log.Log;

/**
 * The ad facade the game and TKG call: each call goes to the ad backend, TopOn (ToponAdSDK), with
 * the current activity.
 */
public class U8BX {

    private static U8BX instance;

    private ToponAdSDK adSDK;
    private IECPMListener ecpmListener;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static U8BX getInstance() {
        if (instance == null) {
            instance = new U8BX();
        }
        return instance;
    }

    /**
     * Looked up at each call, so a show goes to the activity in front at that moment.
     */
    private static Activity currentActivity() {
        return U8ActivityStackManager.getAppManager().currentActivity();
    }

    /**
     * Picks the ad backend; TopOn itself is started by ToponProxyApplication when the app is created.
     */
    public void init() {
        // Until this runs adSDK is null, so any ad method called earlier throws a
        // NullPointerException.
        adSDK = ToponAdSDK.getInstance();
        Log.d("U8SDK", "U8BX init with ad backend TopOn");
    }

    public void onInitSuccess() {
        Log.d("U8SDK", "ad sdk init success");
    }

    public void onInitFailed(String msg) {
        Log.d("U8SDK", "ad sdk init failed: " + msg);
    }

    /**
     * Replaces any earlier listener; passing null stops revenue forwarding.
     */
    public void setEcpmListener(IECPMListener listener) {
        this.ecpmListener = listener;
    }

    public void onECPMCallback(ECPMData data) {
        if (ecpmListener != null) {
            ecpmListener.onECPMInfo(data);
        }
    }

    public void loadPopupAd(IAdListener listener) {
        adSDK.loadPopupAd(listener);
    }

    public boolean isPopupAdReady() {
        return adSDK.isPopupAdReady();
    }

    public void showPopupAd() {
        adSDK.showPopupAd(currentActivity());
    }

    /**
     * Loads with this listener and shows the ad as soon as it is loaded.
     */
    public void showPopupAd(final IAdListener listener) {
        // The wrapper runs this lambda instead of forwarding the load, so the listener hears
        // onLoaded once, just before the show; failures and later events go straight to the
        // listener.
        adSDK.loadPopupAd(new OnLoaded(listener, () -> {
            listener.onLoaded();
            // The activity is looked up when the load completes, not when showPopupAd was called.
            adSDK.showPopupAd(currentActivity());
        }));
    }

    public void loadRewardVideoAd(IRewardedAdListener listener) {
        adSDK.loadRewardVideoAd(currentActivity(), listener);
    }

    /**
     * Loads, and hands the listener the loaded ad, whose show plays it for this item and count.
     */
    public void loadRewardVideoAd(final String itemName, final int count, final IRewardedAdListener listener) {
        // The ad handed to onLoaded(RewardedVideoAd) is this lambda, with itemName and count
        // captured now. For example, after a load for "coins" with 5, show(activity) asks the
        // backend to show on that activity for "coins", 5. A listener that keeps the default
        // onLoaded(RewardedVideoAd) hears only onLoaded() and never gets the ad.
        adSDK.loadRewardVideoAd(currentActivity(), new OnLoaded(listener, () ->
                listener.onLoaded(activity -> adSDK.showRewardVideoAd(activity, itemName, count))));
    }

    public boolean isRewardVideoReady() {
        return adSDK.isRewardVideoReady();
    }

    public void showRewardVideoAd(String itemName, int count) {
        adSDK.showRewardVideoAd(currentActivity(), itemName, count);
    }

    public void loadVideoAd(IAdListener listener) {
        adSDK.loadVideoAd(listener);
    }

    public boolean isVideoAdReady() {
        return adSDK.isVideoAdReady();
    }

    public void showVideoAd() {
        adSDK.showVideoAd(currentActivity());
    }

    public boolean isBannerAdReady() {
        return adSDK.isBannerAdReady();
    }

    public void showBannerAd(int position, IAdListener listener) {
        adSDK.showBannerAd(currentActivity(), position, listener);
    }

    public void showSplashAd(IAdListener listener) {
        adSDK.showSplashAd(currentActivity(), listener);
    }

    /**
     * Passes every event to the target listener, but runs its own action on load.
     */
    private static class OnLoaded implements IRewardedAdListener {

        private final IAdListener target;
        /**
         * Runs in place of the target's onLoaded; the target hears onLoaded only if this action
         * calls it.
         */
        private final Runnable onLoaded;

        OnLoaded(IAdListener target, Runnable onLoaded) {
            this.target = target;
            this.onLoaded = onLoaded;
        }

        @Override
        public void onLoaded() {
            onLoaded.run();
        }

        @Override
        public void onFailed(int code, String msg) {
            target.onFailed(code, msg);
        }

        @Override
        public void onShow() {
            target.onShow();
        }

        @Override
        public void onClicked() {
            target.onClicked();
        }

        @Override
        public void onSkip() {
            target.onSkip();
        }

        @Override
        public void onClosed() {
            target.onClosed();
        }

        /**
         * For a rewarded load the target is the IRewardedAdListener given to loadRewardVideoAd. A
         * popup target is a plain IAdListener and would throw ClassCastException here.
         */
        @Override
        public void onReward(String itemName, int count) {
            ((IRewardedAdListener) target).onReward(itemName, count);
        }
    }
}
