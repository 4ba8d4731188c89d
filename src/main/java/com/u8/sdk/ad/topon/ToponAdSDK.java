/*
 * Wraps the ad SDK's splash, banner, interstitial (popup) and rewarded-video placements behind one
 * lazily created singleton. initSDK reads the app credentials and placement IDs from SDKParams and
 * has to run before any load or show call, because every placement uses the IDs it stores.
 * loadPopupAd, loadVideoAd and loadRewardVideoAd each install an ad-SDK listener that forwards
 * load, show, click, close and failure events to the caller's listener, and on each show they send
 * ECPM data built by ToponUtils to U8BX. showPopupAd, showVideoAd and showRewardVideoAd show an ad
 * that is ready, or else start a reload and report a -1 failure at once.
 */
package com.u8.sdk.ad.topon;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.INativeAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.NativeAdData;
import com.game.x6.sdk.plugin.U8BX;
import com.game.x6.sdk.utils.AdUtils;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8ActivityStackManager;
import com.u8.sdk.U8SDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToponAdSDK {

    private static ToponAdSDK instance = null;
    private String splashAdID;
    private IAdListener splashListener;

    private String bannerAdID;
    private ATBannerView mBannerView;
    /**
     * Container the current banner was added to; it is removed and passed to AdUtils.destroySelf
     * when the next banner is shown or when closeBannerAd runs.
     */
    private ViewGroup lastBannerContainer;
    private boolean bannerLoaded;

    private String popupAdID;
    private ATInterstitial mInterstitialAd;
    private IAdListener mPopUpListener;

    private String rewardVideoAdID;
    /**
     * Rewarded-video object for the plain video path (loadVideoAd and showVideoAd), whose listener
     * gets no reward event; mRewardVideoAd is a separate object for the same rewardVideoAdID that
     * does deliver rewards.
     */
    private ATRewardVideoAd mVideoAd;
    private IAdListener mVideoAdListener;

    private ATRewardVideoAd mRewardVideoAd;
    private IRewardedAdListener mRewardAdListener;
    /**
     * Item name and count set by showRewardVideoAd and handed back in onReward; the empty name and
     * -1 remain until the first showRewardVideoAd call.
     */
    private String mRewardItemName = "";
    private int mRewardItemNum = -1;

    public static ToponAdSDK getInstance() {
        if(instance == null) {
            instance = new ToponAdSDK();
        }

        return instance;
    }

    private ToponAdSDK() {}

    public String getSplashAdID() {
        return splashAdID;
    }

    public IAdListener getSplashListener() {
        return splashListener;
    }

    /**
     * Any exception thrown along the way is printed and reported to U8BX.onInitFailed instead of
     * onInitSuccess, and placement IDs read before the failure stay set.
     */
    public void initSDK(SDKParams params) {
        try {
            String appId = params.getString("TA_APP_ID");
            String appKey = params.getString("TA_APP_KEY");
            // Only channel and sub-channel have an empty-string fallback; the other keys use the
            // one-argument getString.
            String channel = params.getString("TA_APP_CHANNEL", "");
            String subChannel = params.getString("TA_APP_SUBCHANNEL", "");
            splashAdID = params.getString("TA_SPLASH_ID");
            bannerAdID = params.getString("TA_BANNER_ID");
            popupAdID = params.getString("TA_POPUP_ID");
            rewardVideoAdID = params.getString("TA_VIDEO_ID");
            boolean isDebug = params.getBoolean("TA_DEBUG_MODE");

            ATSDK.setChannel(channel);
            ATSDK.setSubChannel(subChannel);
            ATSDK.init(U8SDK.getInstance().getApplication(), appId, appKey);
            ATSDK.setNetworkLogDebug(isDebug);

            U8BX.getInstance().onInitSuccess();
        } catch (Exception ex) {
            ex.printStackTrace();
            U8BX.getInstance().onInitFailed("ad sdk init failed with exception:"+ ex.getMessage());
        }
    }

    /**
     * Only stores the listener and starts SplashAdActivity; no loading or event forwarding happens
     * here, and getSplashListener returns the stored listener afterwards.
     */
    public void showSplashAd(Activity context, IAdListener listener) {
        splashListener = listener;

        Intent intent = new Intent(context, SplashAdActivity.class);
        context.startActivity(intent);
    }

    public void showBannerAd(Activity context, int adPosition, final IAdListener listener) {
        // Builds a container for adPosition with AdUtils and passes it to the container overload.
        showBannerAd(context, AdUtils.generateBannerViewContainer(context, adPosition), listener);
    }

    /**
     * Tears down the previous banner view and its container before creating a new ATBannerView, so
     * at most one banner and one container are held at a time; the new view spans the full screen
     * width and wraps its content height.
     */
    public void showBannerAd(Activity context, ViewGroup container, final IAdListener listener) {
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView.removeAllViews();
            mBannerView = null;
        }

        if (lastBannerContainer != null) {
            lastBannerContainer.removeAllViews();
            AdUtils.destroySelf(lastBannerContainer);
            lastBannerContainer = null;
        }

        lastBannerContainer = container;
        // Cleared so that isBannerAdReady stays false until this banner's onBannerLoaded fires.
        bannerLoaded = false;
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(bannerAdID);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(dm.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
        container.addView(mBannerView);
        // Events go straight to listener without a null check, unlike the popup and video paths,
        // so listener must be non-null here.
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                bannerLoaded = true;
                listener.onLoaded();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e("U8SDK", "sdk banner ad load failed. code:" + adError.getCode() + "; msg:" + adError.getDesc());
                // The SDK's own code and description are only logged; the caller always receives
                // code 56.
                listener.onFailed(56, "sdk banner ad load failed");
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                listener.onClicked();
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                listener.onShow();
                // ECPM data is reported on every show, using the configured banner placement ID as
                // the position ID.
                U8BX.getInstance().onECPMCallback(ToponUtils.parseECPMData(ECPMData.TYPE_AD_BANNER, ToponAdSDK.this.bannerAdID, atAdInfo));
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {

                // Only detaches the view from its parent. It is not destroyed, and mBannerView and
                // bannerLoaded stay set, so isBannerAdReady can still return true after a close.
                if (mBannerView != null) {

                    if (mBannerView.getParent() != null) {
                        ((ViewGroup)mBannerView.getParent()).removeView(mBannerView);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // Refresh failures are only logged; the listener is not told.
                Log.e("U8SDK", "sdk banner ad refresh failed. code:" + adError.getCode() + "; msg:" + adError.getDesc());
            }
        });

        Map<String, Object> localMap = new HashMap<>();
        mBannerView.setLocalExtra(localMap);

        mBannerView.loadAd();
    }

    /**
     * Same teardown as the start of showBannerAd; afterwards isBannerAdReady is false because
     * mBannerView is null.
     */
    public void closeBannerAd(Activity context) {
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView.removeAllViews();
            mBannerView = null;
        }

        if (lastBannerContainer != null) {
            lastBannerContainer.removeAllViews();
            AdUtils.destroySelf(lastBannerContainer);
            lastBannerContainer = null;
        }
    }

    /**
     * True once the current banner has loaded, until closeBannerAd or the next showBannerAd.
     */
    public boolean isBannerAdReady() {
        return mBannerView != null && bannerLoaded;
    }

    /**
     * False until loadPopupAd has created an interstitial; after that, it returns whatever the SDK
     * reports for that object.
     */
    public boolean isPopupAdReady() {
        if (mInterstitialAd == null) {
            return false;
        }

        return  mInterstitialAd.isAdReady();
    }

    /**
     * A null listener keeps the previous one, which lets showPopupAd reload without losing the
     * caller's callbacks. Each call creates a fresh ATInterstitial bound to the current foreground
     * activity and replaces the earlier object.
     */
    public void loadPopupAd(IAdListener listener) {
        if (listener != null) {
            mPopUpListener = listener;
        }

        mInterstitialAd =  new ATInterstitial(U8ActivityStackManager.getAppManager().currentActivity(), popupAdID);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.d("U8SDK", "sdk popup ad loaded");
                if (mPopUpListener != null) {
                    mPopUpListener.onLoaded();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e("U8SDK", "sdk popup ad load failed.");
                if (mPopUpListener != null) {
                    mPopUpListener.onFailed(56, "sdk popup ad load failed.");
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                if (mPopUpListener != null) {
                    mPopUpListener.onClicked();
                }
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                if (mPopUpListener != null) {
                    mPopUpListener.onShow();
                }
                U8BX.getInstance().onECPMCallback(ToponUtils.parseECPMData(ECPMData.TYPE_AD_POPUP, popupAdID, atAdInfo));
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (mPopUpListener != null) {
                    mPopUpListener.onClosed();
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            // Load failures report 56 and video playback errors report 57.
            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e("U8SDK", "sdk popup ad video failed.");
                if (mPopUpListener != null) {
                    mPopUpListener.onFailed(57, "sdk popup ad video failed.");
                }
            }
        });

        mInterstitialAd.load();
    }

    /**
     * When no ad is ready, this starts a new load and reports -1 immediately; a later call can
     * show the ad once onLoaded has fired.
     */
    public void showPopupAd(Activity context) {
        if (isPopupAdReady()) {
            mInterstitialAd.show(context);
        } else {
            loadPopupAd(null);
            if (mPopUpListener != null) {
                mPopUpListener.onFailed(-1, "PopupAd load fail,auto to reload");
            }
        }
    }

    public boolean isVideoAdReady() {
        if (mVideoAd == null) {
            return false;
        }

        return mVideoAd.isAdReady();
    }

    /**
     * Unlike loadPopupAd, the ATRewardVideoAd is created only once and then reused, so it stays
     * bound to whichever activity was current on the first call; each call installs a new listener
     * and loads again.
     */
    public void loadVideoAd(IAdListener listener)
    {
        if (listener != null) {
            mVideoAdListener = listener;
        }

        if (mVideoAd == null) {
            mVideoAd = new ATRewardVideoAd(U8ActivityStackManager.getAppManager().currentActivity(), rewardVideoAdID);
        }

        mVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d("U8SDK", "sdk reward video on loaded.");

                if (mVideoAdListener != null) {
                    mVideoAdListener.onLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e("U8SDK", "sdk reward video load failed."+ adError.getCode() + ";msg:" + adError.getDesc() + ";detail:" + adError.getFullErrorInfo());

                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(56, "sdk reward ad failed");
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onShow();
                }
                U8BX.getInstance().onECPMCallback(ToponUtils.parseECPMData(ECPMData.TYPE_AD_REWARD, rewardVideoAdID, atAdInfo));
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e("U8SDK", "sdk reward video play failed."+ adError.getCode() + ";msg:" + adError.getDesc());
                if (mVideoAdListener != null) {
                    mVideoAdListener.onFailed(57, "sdk reward ad failed");
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onClosed();
                }
            }

            // This path forwards no reward to its listener; reward callbacks come only through
            // loadRewardVideoAd's listener.
            @Override
            public void onReward(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                if (mVideoAdListener != null) {
                    mVideoAdListener.onClicked();
                }
            }
        });

        mVideoAd.load();
    }

    /**
     * The reload passes mVideoAdListener back in, so loadVideoAd keeps the same listener.
     */
    public void showVideoAd(Activity context)
    {
       if (isVideoAdReady()) {
           mVideoAd.show(context);
       } else {
           loadVideoAd(mVideoAdListener);

           if (mVideoAdListener != null) {
               mVideoAdListener.onFailed(-1,"VideoAd load fail,auto to reload");
           }
       }
    }

    public boolean isRewardVideoReady() {
        if (mRewardVideoAd == null) {
            return false;
        }

        return mRewardVideoAd.isAdReady();
    }

    /**
     * Name and count are stored before the ready check, so even an attempt with no ready ad
     * overwrites the values that the next onReward will report.
     */
    public void showRewardVideoAd(Activity context, String itemName, int itemNum)
    {
        mRewardItemName = itemName;
        mRewardItemNum = itemNum;

        if (isRewardVideoReady()) {
            mRewardVideoAd.show(context);
        } else {
            loadRewardVideoAd(context, mRewardAdListener);

            if (mRewardAdListener != null) {
                mRewardAdListener.onFailed(-1,"RewardVideo load fail,auto to reload");
            }
        }
    }

    /**
     * As in loadVideoAd, the ad object is created once with the first context given, and a null
     * listener keeps the earlier one.
     */
    public void loadRewardVideoAd(Activity context, IRewardedAdListener listener)
    {
        if (listener != null) {
            mRewardAdListener = listener;
        }

        if (mRewardVideoAd == null) {
            mRewardVideoAd = new ATRewardVideoAd(context, rewardVideoAdID);
        }

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d("U8SDK", "sdk reward video on loaded.");

                if (mRewardAdListener != null) {
                    mRewardAdListener.onLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e("U8SDK", "sdk reward video load failed."+ adError.getCode() + ";msg:" + adError.getDesc() + ";detail:" + adError.getFullErrorInfo());
                if (mRewardAdListener != null) {
                    try {
                        Integer.parseInt(adError.getCode());
                    } catch (Exception e) {

                    }
                    // Load and play failures both report 56, with the SDK's description as the
                    // message.
                    mRewardAdListener.onFailed(56, adError.getDesc());
                }

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                if (mRewardAdListener != null) {
                    mRewardAdListener.onShow();
                }
                U8BX.getInstance().onECPMCallback(ToponUtils.parseECPMData(ECPMData.TYPE_AD_REWARD, rewardVideoAdID, atAdInfo));
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e("U8SDK", "sdk reward video play failed."+ adError.getCode() + ";msg:" + adError.getDesc());
                if (mRewardAdListener != null) {
                    try {
                        Integer.parseInt(adError.getCode());
                    } catch (Exception e) {

                    }
                    mRewardAdListener.onFailed(56, adError.getDesc());
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                if (mRewardAdListener != null) {
                    mRewardAdListener.onClosed();
                }
            }

            // Reports the name and count from the most recent showRewardVideoAd, not anything read
            // from atAdInfo.
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.d("U8SDK", "sdk on reward ad called.");
                if (mRewardAdListener != null) {
                    mRewardAdListener.onReward(mRewardItemName, mRewardItemNum);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                if (mRewardAdListener != null) {
                    mRewardAdListener.onClicked();
                }
            }
        });

        mRewardVideoAd.load();
    }

    public void loadNativeAd(Activity context, INativeAdListener listener)
    {

    }

    /**
     * Always returns false without touching the views or the listener.
     */
    public boolean bindAdToView(Activity context, NativeAdData nativeAdData, ViewGroup adsRootView, List<View> clickableViews, View closeBtn, IAdListener listener) {

        return false;
    }
}
