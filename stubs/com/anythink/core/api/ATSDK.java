package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK's entry point, which no registry serves. It keeps the
 * channel for the ad infos and logs the start.
 */
public class ATSDK {

    static String channel = "";
    static String subChannel = "";

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }

    public static void setSubChannel(String subChannel) {
        ATSDK.subChannel = subChannel;
    }

    public static void init(Context context, String appId, String appKey) {
        // Logs only; the real call starts the SDK.
        Log.i("anythink", "ATSDK init appId:" + appId + " channel:" + channel + "/" + subChannel);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("anythink", "network log debug:" + debug);
    }
}
