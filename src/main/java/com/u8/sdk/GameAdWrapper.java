/*
 * Bridges the U8BX ad plugin to the game side. Each show method asks U8BX for one ad format and
 * turns every listener callback into a JSON message, sent through U8UnityContext as "OnAdResult"
 * with adType and eventType keys. initAd must run first: it initialises U8BX and registers the
 * ECPM listener, which forwards revenue details in the same message shape with eventType
 * "onECPMInfo". Banner, popup and splash requests are posted to the UI thread. The reward video is
 * loaded on the calling thread, and only its show step is posted to the UI thread.
 */
package com.u8.sdk;

import android.util.Log;

import com.game.x6.sdk.bx.ECPMData;
import com.game.x6.sdk.bx.IAdListener;
import com.game.x6.sdk.bx.IECPMListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.game.x6.sdk.plugin.U8BX;

import org.json.JSONObject;

public class GameAdWrapper {

    /**
     * 日志TAG
     */
    private final String TAG = "GameAdWrapper";

    /**
     * 实例
     */
    public static GameAdWrapper instance;

    /**
     * Creates the wrapper on the first call and returns that same object while the field stays
     * unchanged.
     */
    public static GameAdWrapper getInstance() {
        if(instance == null) {
            instance = new GameAdWrapper();
        }

        return instance;
    }

    /**
     * 单例模式的缘故，构造函数设置为私有
     */
    private GameAdWrapper() {

    }

    public void initAd() {
        Log.d("U8SDK", "u8sdk ad init called.");

        U8BX.getInstance().init();

        U8BX.getInstance().setEcpmListener(new IECPMListener() {
            @Override
            public void onECPMInfo(ECPMData ecpmData) {
                if(ecpmData == null) {
                    Log.e("GameAdWrapper", "onECPMInfo called. but data is null");
                }
                try {
                    // Only these five summary values reach the game side; the other ECPMData
                    // fields are not forwarded.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("adPosID", ecpmData.getAdPosID());
                    jsonObject.put("ecpm", ecpmData.getEcpm());
                    jsonObject.put("ecpmPrecision", ecpmData.getEcpmPrecision());
                    jsonObject.put("currency", ecpmData.getCurrency());
                    jsonObject.put("ecpmLevel", ecpmData.getEcpmLevel());

                    // 广告类型
                    switch (ecpmData.getAdType()) {
                        case ECPMData.TYPE_AD_SPLASH:
                            // 开屏
                            sendCallbackToUnity("splash", "onECPMInfo", jsonObject);
                            break;
                        case ECPMData.TYPE_AD_BANNER:
                            // Banner
                            sendCallbackToUnity("banner", "onECPMInfo", jsonObject);
                            break;
                        case ECPMData.TYPE_AD_POPUP:
                            // 弹窗
                            sendCallbackToUnity("popup", "onECPMInfo", jsonObject);
                            break;
                        case ECPMData.TYPE_AD_REWARD:
                            // 激励
                            sendCallbackToUnity("rewardVideo", "onECPMInfo", jsonObject);
                            break;
                        case ECPMData.TYPE_AD_NATIVE:
                            // Native
                            sendCallbackToUnity("native", "onECPMInfo", jsonObject);
                            break;
                    }
                } catch (Exception e) {
                    // Any failure while building or sending the message is printed and swallowed,
                    // so the plugin's callback never sees an exception.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 回调Unity通用方法
     */
    public void sendCallbackToUnity(String adType, String eventType, JSONObject params) {
        // Every event has the shape {"adType","eventType","params"}, and params is left out when
        // null. For example, ("banner","onShow",null) sends
        // {"adType":"banner","eventType":"onShow"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", adType);
            jsonObject.put("eventType", eventType);
            if(params != null) {
                jsonObject.put("params", params);
            }

            // The game side must listen under the name "OnAdResult". If getCurrContext() returns
            // null, the exception is caught below and the event is dropped without notice.
            U8UnityContext.getCurrContext().sendCallback("OnAdResult", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBannerAd(){

        Log.d("U8SDK", "u8sdk banner ad called.");

        // The plugin call is posted to the UI thread, so this method returns before the banner is
        // requested and every callback arrives later.
        U8UnityContext.getCurrContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8BX.getInstance().showBannerAd(2, new IAdListener() {
                    @Override
                    public void onClicked() {
                        sendCallbackToUnity("banner", "onClicked", null);
                    }

                    @Override
                    public void onClosed() {
                        sendCallbackToUnity("banner", "onClosed", null);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The code and message go only to the log. The game side receives onFailed
                        // without params and cannot see the reason.
                        Log.e(TAG, "banner ad failed. code:" + code + ";msg:" + msg);
                        sendCallbackToUnity("banner", "onFailed", null);
                    }

                    @Override
                    public void onLoaded() {
                        sendCallbackToUnity("banner", "onLoaded", null);
                    }

                    @Override
                    public void onShow() {
                        sendCallbackToUnity("banner", "onShow", null);
                    }

                    @Override
                    public void onSkip() {
                        sendCallbackToUnity("banner", "onSkip", null);
                    }
                });
            }
        });
    }

    public void showPopupAd(){

        Log.d("U8SDK", "u8sdk popup ad called.");

        // Same pattern as the banner: the request runs later on the UI thread and each callback is
        // relayed with the "popup" label.
        U8UnityContext.getCurrContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8BX.getInstance().showPopupAd(new IAdListener() {
                    @Override
                    public void onClicked() {
                        sendCallbackToUnity("popup", "onClicked", null);
                    }

                    @Override
                    public void onClosed() {
                        sendCallbackToUnity("popup", "onClosed", null);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e(TAG, "pop ad failed. code:" + code + ";msg:" + msg);
                        // As with the banner, the failure reason stays in the log only.
                        sendCallbackToUnity("popup", "onFailed", null);
                    }

                    @Override
                    public void onLoaded() {
                        sendCallbackToUnity("popup", "onLoaded", null);
                    }

                    @Override
                    public void onShow() {
                        sendCallbackToUnity("popup", "onShow", null);
                    }

                    @Override
                    public void onSkip() {
                        sendCallbackToUnity("popup", "onSkip", null);
                    }
                });
            }
        });
    }

    public void showRewardVideoAd(){

        Log.d("U8SDK", "u8sdk reward video ad called.");

        // Unlike the other formats, the load request runs directly on the caller's thread. Showing
        // waits until onLoaded hands over the ad.
        U8BX.getInstance().loadRewardVideoAd("关卡药匙", 5, new IRewardedAdListener() {
            @Override
            public void onClicked() {
                sendCallbackToUnity("rewardVideo", "onClicked", null);
            }

            @Override
            public void onClosed() {
                sendCallbackToUnity("rewardVideo", "onClosed", null);
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "reward ad load failed. code:" + code + ";msg:" + msg);
                sendCallbackToUnity("rewardVideo", "onFailed", null);
            }

            public void onLoaded(RewardedVideoAd ad) {
                // onLoaded is sent before the show is posted, so the game side sees onLoaded first
                // and onShow later from the same listener.
                sendCallbackToUnity("rewardVideo", "onLoaded", null);

                Log.d("U8SDK", "reward video custom show");
                U8UnityContext.getCurrContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null ad still triggers the onLoaded message but is never shown, so no
                        // onShow or onClosed follows for it.
                        if(ad != null) {
                            ad.show(U8UnityContext.getCurrContext());
                        }
                    }
                });
            }

            @Override
            public void onReward(String item, int amount) {
                // The item and amount are dropped; the game side learns only that a reward event
                // happened.
                sendCallbackToUnity("rewardVideo", "onReward", null);
            }

            @Override
            public void onShow() {
                sendCallbackToUnity("rewardVideo", "onShow", null);
            }

            @Override
            public void onSkip() {
                sendCallbackToUnity("rewardVideo", "onSkip", null);
            }
        });
    }

    public void showSplashAd(){

        Log.d("U8SDK", "u8sdk splash ad called.");

        // Same pattern as the banner and popup, relayed with the "splash" label.
        U8UnityContext.getCurrContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                U8BX.getInstance().showSplashAd(new IAdListener() {
                    @Override
                    public void onClicked() {
                        sendCallbackToUnity("splash", "onClicked", null);
                    }

                    @Override
                    public void onClosed() {
                        sendCallbackToUnity("splash", "onClosed", null);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e(TAG, "splash ad failed. code:" + code + ";msg:" + msg);
                        sendCallbackToUnity("splash", "onFailed", null);
                    }

                    @Override
                    public void onLoaded() {
                        sendCallbackToUnity("splash", "onLoaded", null);
                    }

                    @Override
                    public void onShow() {
                        sendCallbackToUnity("splash", "onShow", null);
                    }

                    @Override
                    public void onSkip() {
                        sendCallbackToUnity("splash", "onSkip", null);
                    }
                });
            }
        });
    }
}
