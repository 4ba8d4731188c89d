/*
 * Gives Java callers one entry point to the TKGProxy object, forwarding each method's arguments
 * unchanged to TKGProxy.INSTANCE and returning its result. The Kotlin suspend functions (init and
 * the three load calls) are invoked from Java by passing a Continuation on EmptyCoroutineContext
 * whose resumeWith discards the result. These methods therefore report neither completion nor
 * failure to their caller. The callback objects given to init and the set...Callback methods are
 * how this class passes events along. Beyond its own instance it keeps no state and enforces no
 * order between init, load, ready checks and show.
 */
package com.norvira.tkg;

import com.norvira.tkg.idal.ITKGAdCallback;
import com.norvira.tkg.idal.ITKGProxyCallback;
import com.norvira.tkg.idal.ITKGRewardADCallback;
import com.u8.sdk.log.Log;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class TKGProxyJava {

    /**
     * Created lazily by getInstance; the private constructor leaves that method as the only way to
     * obtain it.
     */
    private static TKGProxyJava instance = null;
    private TKGProxyJava(){}
    public static  TKGProxyJava getInstance()
    {
        // The first call builds the object; every later call returns that same object.
        if(instance == null)
        {
            instance = new TKGProxyJava();
        }
        return instance;
    }
    public  void init(final ITKGProxyCallback callback)
    {
        // init is a suspend function on the Kotlin side, so Java has to supply the Continuation
        // itself; the callback is passed on as given.
        TKGProxy.INSTANCE.init(callback,new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                // The continuation carries an empty context, so no dispatcher or job is supplied.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {
                //初始化完成
            }
        });
    }
    public  void loadInterstitialAD()
    {
        Log.d("TKGProxyJava ---> showInterstitialAd() 加载");
        // Uses the same ignored-result Continuation as init; readiness can be polled afterwards
        // through isInterstitialAdReady.
        TKGProxy.INSTANCE.loadInterstitialAD(new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {
                //加载完成
            }
        });
    }
    public  void showInterstitialAd()
    {
        TKGProxy.INSTANCE.showInterstitialAd();
    }
    public  void  setInterstitalAdCallback(ITKGAdCallback callback)
    {
        TKGProxy.INSTANCE.setInterstitalAdCallback(callback);
    }
    public  boolean isInterstitialAdReady()
    {
        return TKGProxy.INSTANCE.isInterstitialAdReady();
    }
    public  void loadRewardAD()
    {
        Log.d("TKGProxyJava","loadRewardAD()--> 加载激励视频");
        // Same Continuation pattern as the interstitial load; setRewardAdCallback and
        // isRewardAdReady forward the matching calls for this ad type.
        TKGProxy.INSTANCE.loadRewardAD(new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object o) {
                //加载完成
            }
        });
    }

    public  void setRewardAdCallback(ITKGRewardADCallback callback)
    {
        TKGProxy.INSTANCE.setRewardAdCallback(callback);
    }
    public  boolean isRewardAdReady()
    {
        return TKGProxy.INSTANCE.isRewardAdReady();
    }
    public  void loadVideoAD()
    {   TKGProxy.INSTANCE.loadVideoAD(new Continuation<Unit>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object o) {

        }
    });
    }

    public  void setVideoAdCallback(ITKGAdCallback callback)
    {
        TKGProxy.INSTANCE.setVideoAdCallback(callback);
    }
    public  boolean isVideoAdReady()
    {
        return TKGProxy.INSTANCE.isVideoAdReady();
    }
    /**
     * position is an int code forwarded without any range check here.
     */
    public  void showBannerAd(int position)
    {
        TKGProxy.INSTANCE.showBannerAd(position);
    }
    public  void setBannerAdCallback(ITKGAdCallback callback)
    {
        TKGProxy.INSTANCE.setBannerAdCallback(callback);
    }
    public  boolean isBannerAdReady()
    {
        return TKGProxy.INSTANCE.isBannerAdReady();
    }


    /**
     * The four dialogTips overloads differ only in whether a title and a duration are given; each
     * forwards to the matching TKGProxy overload.
     */
    public  void dialogTips(String msg)
    {
        TKGProxy.INSTANCE.dialogTips(msg);
    }
    public  void dialogTips(String title,String msg)
    {
        TKGProxy.INSTANCE.dialogTips(title,msg);
    }
    public  void dialogTips(String title,String msg,long duration)
    {
        TKGProxy.INSTANCE.dialogTips(title,msg,duration);
    }
    public  void dialogTips(String msg,long duration)
    {
        TKGProxy.INSTANCE.dialogTips(msg,duration);
    }

    /**
     * The onEvent overloads take the event alone, one extra param, one or two key/value pairs, or
     * a whole map; every argument reaches TKGProxy unchanged.
     */
    public  void onEvent(String event)
    {
        TKGProxy.INSTANCE.onEvent(event);
    }
    public  void onEvent(String event,String param)
    {
        TKGProxy.INSTANCE.onEvent(event,param);
    }
    public  void onEvent(String event,String key,String value)
    {
        TKGProxy.INSTANCE.onEvent(event,key,value);
    }

    public  void onEvent(String event,String key,String value,String key2,String value2)
    {
        TKGProxy.INSTANCE.onEvent(event,key,value,key2,value2);
    }
    public  void onEvent(String event,Map<String,String> params) { TKGProxy.INSTANCE.onEvent(event,params);}
    public  void levelStart(String levelid)
    {
        TKGProxy.INSTANCE.levelStart(levelid);
    }
    public  void levelEnd(String levelid,boolean isSuccess){
        TKGProxy.INSTANCE.levelEnd(levelid,isSuccess);
    }
    /**
     * Config lookups hand the key and its fallback to TKGProxy; this wrapper neither caches nor
     * converts the value.
     */
    public  String getConfigString(String key,String defaultValue)
    {
        return TKGProxy.INSTANCE.getConfigString(key,defaultValue);
    }
    public  int getConfigInt(String key,int defaultValue)
    {
        return TKGProxy.INSTANCE.getConfigInt(key,defaultValue);
    }
    public  boolean getConfigBool(String key,boolean defaultValue )
    {
        return TKGProxy.INSTANCE.getConfigBool(key,defaultValue);
    }
    public  void moreGames()
    {
        TKGProxy.INSTANCE.moreGames();
    }
    public  void toast(String msg){
        TKGProxy.INSTANCE.toast(msg);
    }
    public  void openAgreement(){
        TKGProxy.INSTANCE.openAgreement();
    }
    public  void openPrivacy(){
        TKGProxy.INSTANCE.openPrivacy();
    }

    public  void review()
    {
        TKGProxy.INSTANCE.moreGames();
    }
    public  void openWebUrl(String url){
        TKGProxy.INSTANCE.openWebUrl(url);
    }
    public  void pushMsg()
    {
        TKGProxy.INSTANCE.pushMsg();
    }
    public  void openPrivacyDialog()
    {
        TKGProxy.INSTANCE.openPrivacyDialog();
    }

    /**
     * The position and type are passed through without any checks here.
     */
    public  void showInterstitialAd(String position,int type)
    {
        TKGProxy.INSTANCE.showInterstitialAd(position,type);
    }
    public  void showRewardAd(String scenarioId,int item)
    {
        TKGProxy.INSTANCE.showRewardAd(scenarioId,item);
    }
    /**
     * Adds a rewards map to the scenario ID and item of the shorter overload; the map reference is
     * forwarded as is.
     */
    public  void showRewardAd(String scenarioId,int item,Map<String,String> rewards)
    {
        TKGProxy.INSTANCE.showRewardAd(scenarioId,item,rewards);
    }
    public  void showVideoAd(String scenarioId,int item)
    {
        TKGProxy.INSTANCE.showVideoAd(scenarioId,item);
    }
    /**
     * durations arrives as a long array built from the varargs, possibly empty, and is forwarded
     * together with repeat.
     */
    public  void shake(int repeat,long ...durations)
    {
        TKGProxy.INSTANCE.shake(repeat,durations);
    }
    public  void shake(long duration)
    {
        TKGProxy.INSTANCE.shake(duration);
    }
    public  void cancelShake()
    {
        TKGProxy.INSTANCE.cancelShake();
    }
    public  void openUrlBrowser(String url)
    {
        TKGProxy.INSTANCE.openUrlBrowser(url);
    }

}
