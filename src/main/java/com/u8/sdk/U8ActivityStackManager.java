/*
 * Tracks live activities in creation order through the lifecycle callbacks that U8Application
 * registers. currentActivity returns the newest activity not yet destroyed, and
 * AntiAddictionPlatform uses it to find an activity to show on. Only the create and destroy events
 * change the list.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities, fed by the activity lifecycle; the last one created is on top.
 */
public class U8ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static U8ActivityStackManager instance;
    /**
     * An activity leaves the list only when it is destroyed, so a paused or stopped activity can
     * still be the current one.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static U8ActivityStackManager getAppManager() {
        if (instance == null) {
            instance = new U8ActivityStackManager();
        }
        return instance;
    }

    public Activity currentActivity() {
        // Null before any activity has been created or after every activity has been destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
