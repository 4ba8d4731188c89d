/*
 * Static state for the real-name check. init stores the application context and the kit's
 * callback, setUserId picks the user, and per-user keys in StoreUtils record the verified name and
 * ID. init must run before the other methods, which rely on the context and callback it sets.
 */
package com.u8.sdk.tkrealname;

import android.content.Context;
import android.text.TextUtils;

import com.u8.sdk.utils.StoreUtils;

/**
 * The logged-in user and the kit's callback; a verified name and ID are stored per user, across
 * launches.
 */
public class AntiAddictionCore {

    private static Context context;
    private static AntiAddictionKit.AntiAddictionCallback callback;
    private static String userId;

    static void init(Context ctx, AntiAddictionKit.AntiAddictionCallback cb) {
        context = ctx.getApplicationContext();
        callback = cb;
    }

    static void setUserId(String id) {
        userId = id;
    }

    static boolean hasUserInfo() {
        // Keys carry the user id as a suffix, so user 42 reads RN_ID_42; with no id set, the key
        // ends in null.
        return !TextUtils.isEmpty(StoreUtils.getString(context, "RN_ID_" + userId));
    }

    public static OnResultListener getCallBack() {
        // The lambda reads the static callback when it is invoked, so a later init also redirects
        // listeners handed out earlier.
        return (type, msg) -> callback.onAntiAddictionResult(type, msg);
    }

    public static void resetUserInfo(String name, String id) {
        StoreUtils.putString(context, "RN_NAME_" + userId, name);
        StoreUtils.putString(context, "RN_ID_" + userId, id);
    }
}
