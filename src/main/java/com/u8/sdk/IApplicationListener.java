package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application lifecycle hook that U8SDK starts, in priority order, when the app is created.
 */
public interface IApplicationListener {

    /**
     * Listeners are sorted by this, stably, so equal priorities start in add order.
     */
    Priority priority();

    void onProxyCreate();

    void onProxyTerminate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration config);
}
