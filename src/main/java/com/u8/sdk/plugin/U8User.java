package com.u8.sdk.plugin;

import com.u8.sdk.TKRealName;
import com.u8.sdk.log.Log;

/**
 * The login that TKGProxy.init starts; in this SDK the login is the real-name check.
 */
public class U8User {

    private static U8User instance;

    public static U8User getInstance() {
        if (instance == null) {
            instance = new U8User();
        }
        return instance;
    }

    public void login() {
        Log.d("U8SDK", "U8User login: real-name check");
        // Only the construction does anything; the new instance is not kept.
        new TKRealName();
    }
}
