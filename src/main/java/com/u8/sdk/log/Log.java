/*
 * Thin wrappers over Android debug logging; the one-argument form uses a fixed tag.
 */
package com.u8.sdk.log;

public class Log {

    private static final String TAG = "U8SDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
