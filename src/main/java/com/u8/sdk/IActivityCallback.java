package com.u8.sdk;

/**
 * The game activity's resume and pause, forwarded by U8UnityContext.
 */
public interface IActivityCallback {

    /**
     * Runs after the activity's own super.onResume has returned.
     */
    void onResume();

    void onPause();
}
