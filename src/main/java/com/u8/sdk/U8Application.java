/*
 * Forwards the app's own lifecycle events into U8SDK, which passes each one on to its application
 * listeners.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The app class: hands itself to U8SDK and forwards its lifecycle to the application listeners.
 */
public class U8Application extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs before onCreate, while U8SDK's listener list has not yet been rebuilt, so
        // listeners added in onAppCreate never see this call.
        U8SDK.getInstance().onAppAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before onAppCreate, so the stack manager also sees activities created while
        // the listeners start.
        registerActivityLifecycleCallbacks(U8ActivityStackManager.getAppManager());
        U8SDK.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        U8SDK.getInstance().onTerminate();
    }
}
