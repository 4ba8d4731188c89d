/*
 * Central singleton driven in order: onAppCreate stores the application, loads parameters from
 * assets and starts the listeners; the game activity then calls init, which stores the activity
 * and shows the agreement until the user accepts it. Other classes read the application, activity
 * and parameters through the getters, so these are null until those calls have run. Results and
 * resume or pause events go to at most one registered listener and one callback.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.ad.topon.ToponProxyApplication;
import com.u8.sdk.log.Log;
import com.u8.sdk.umtkex.UMRemoteConfigImpl;
import com.u8.sdk.utils.DateUtils;
import com.u8.sdk.utils.StoreUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The SDK core: holds the app, the game activity and the SDK parameters, starts the application
 * listeners and shows the user agreement on the first launch.
 */
public class U8SDK {

    private static final String CONFIG_FILE = "developer_config.properties";
    /**
     * Preference key that holds "1" once the user has agreed; init checks it and the agree
     * callback sets it.
     */
    private static final String KEY_AGREED = "U8_AGREEMENT_AGREED";
    /**
     * Preference key holding the millisecond time of the latest isMorrowLogin call.
     */
    private static final String KEY_LAST_LOGIN = "U8_LAST_LOGIN_TIME";

    private static U8SDK instance;

    private Application application;
    private Activity context;
    private SDKParams sdkParams;
    private List<IApplicationListener> applicationListeners = new ArrayList<>();
    private IActivityCallback activityCallback;
    private IU8SDKListener sdkListener;

    private U8SDK() {
    }

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    public void onAppAttachBaseContext(Context base) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppCreate(Application application) {
        this.application = application;
        this.sdkParams = loadSDKParams(application);
        // Starts from a fresh list, so any listener added before onAppCreate is dropped;
        // ToponProxyApplication is added here.
        this.applicationListeners = new ArrayList<>();
        addApplicationListener(new ToponProxyApplication());
        UMRemoteConfigImpl.getInstance().initUMConfig();
        // Enums compare by declaration order, and List.sort is stable, so listeners with equal
        // priority keep the order in which they were added.
        applicationListeners.sort(Comparator.comparing(IApplicationListener::priority));
        // Loops over a copy, so a listener that calls addApplicationListener from onProxyCreate
        // does not disturb the loop; such a late listener is not started here.
        for (IApplicationListener listener : new ArrayList<>(applicationListeners)) {
            listener.onProxyCreate();
        }
    }

    public void onAppConfigurationChanged(Configuration config) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(config);
        }
    }

    public void onTerminate() {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyTerminate();
        }
    }

    private SDKParams loadSDKParams(Context ctx) {
        Map<String, String> params = new HashMap<>();
        // A missing or unreadable file is only logged and leaves the parameters empty, so app
        // start carries on.
        try (InputStream in = ctx.getAssets().open(CONFIG_FILE)) {
            Properties props = new Properties();
            props.load(in);
            for (String key : props.stringPropertyNames()) {
                params.put(key, props.getProperty(key));
            }
        } catch (Exception e) {
            Log.d("U8SDK", "load " + CONFIG_FILE + " failed: " + e);
        }
        return new SDKParams(params);
    }

    /**
     * Called by the game activity. Until the user has agreed, the agreement is shown on every
     * launch; rejecting it closes the activity.
     */
    public void init(final Activity activity) {
        this.context = activity;
        // The constant goes first so that a missing value (null) counts as not agreed. The
        // application field must already be set by onAppCreate.
        if ("1".equals(StoreUtils.getString(application, KEY_AGREED))) {
            return;
        }
        // Nothing is stored until agree is tapped, so after a reject, or if the app is killed, the
        // dialog appears again on the next launch.
        new NorviraAgreementAgent().show(activity, sdkParams, new IOnAgreementBtnClick() {
            @Override
            public void onReject() {
                // Reject only closes the activity; the agreed flag stays unset.
                activity.finish();
            }

            @Override
            public void onAgree() {
                StoreUtils.putString(application, KEY_AGREED, "1");
            }
        });
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    /**
     * Throws a NullPointerException if called before onAppCreate, because sdkParams is still null
     * then.
     */
    public int getAppID() {
        return sdkParams.getInt("U8_APPID");
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    public void addApplicationListener(IApplicationListener listener) {
        applicationListeners.add(listener);
    }

    public void setSDKListener(IU8SDKListener listener) {
        this.sdkListener = listener;
    }

    public void onResult(int code, String msg) {
        Log.d("U8SDK", "onResult code:" + code + " msg:" + msg);
        if (sdkListener != null) {
            sdkListener.onResult(code, msg);
        }
    }

    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        // Each call makes a Handler on the main looper, so the runnable runs on the main thread
        // after delayMillis milliseconds, whatever thread calls.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * True when the last recorded launch was on the calendar day before this one; records this
     * launch either way.
     */
    public boolean isMorrowLogin() {
        long now = System.currentTimeMillis();
        // 0 stands for no earlier call.
        long last = StoreUtils.getLong(application, KEY_LAST_LOGIN, 0);
        // The time is stored before the comparison, so a second call on the same day compares
        // against the first call's time, not against the earlier launch.
        StoreUtils.putLong(application, KEY_LAST_LOGIN, now);
        return DateUtils.isMorrowDay(last, now);
    }
}
