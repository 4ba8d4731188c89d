package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's common SDK start (Umeng's jars fail verification under Robolectric): it
 * logs the app key and channel that a real client would send with every event.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        // pushSecret is ignored here.
        Log.i("UMConfigure", "init appkey:" + appkey + " channel:" + channel + " deviceType:" + deviceType);
    }
}
