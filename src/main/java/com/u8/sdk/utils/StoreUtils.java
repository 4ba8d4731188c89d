/*
 * Static helpers that read and write typed values in one private preferences file. Every call
 * opens the file by name, so any Context of the app reaches the same store.
 */
package com.u8.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the SDK keeps across launches, in the app's SharedPreferences.
 */
public class StoreUtils {

    private static final String PREFS_NAME = "u8_sdk_store";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Returns null when the key has never been written.
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but a read straight afterwards already sees the
        // new value in memory.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int dft) {
        return prefs(context).getInt(key, dft);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long dft) {
        return prefs(context).getLong(key, dft);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
