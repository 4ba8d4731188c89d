package com.u8.sdk.tkrealname;

import android.app.Activity;

import com.u8.sdk.U8ActivityStackManager;

public class AntiAddictionPlatform {

    public static Activity getActivity() {
        // The latest-created activity still alive; null when there is none.
        return U8ActivityStackManager.getAppManager().currentActivity();
    }

    /**
     * Hides the play-time countdown popup. This SDK shows no such popup, so there is nothing to hide.
     */
    public static void dismissCountTimePopSimple() {
    }
}
