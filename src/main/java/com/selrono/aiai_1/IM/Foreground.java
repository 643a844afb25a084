/*
 * Tracks whether any activity is resumed by counting lifecycle callbacks: init registers a single
 * instance with the Application, each resume adds one, each pause subtracts one, and isForeground
 * reports a count above zero.
 */
package com.selrono.aiai_1.IM;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用是否在前台：数 resumed 的 activity
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static Foreground instance;
    /**
     * Net count of resumed activities; during a screen switch it can drop to 0 between the old
     * activity's pause and the new one's resume.
     */
    private int resumed = 0;

    public static void init(Application application) {
        instance = new Foreground();
        application.registerActivityLifecycleCallbacks(instance);
    }

    /**
     * Returns null until init has run; calling init again replaces the instance.
     */
    public static Foreground get() {
        return instance;
    }

    public boolean isForeground() {
        return resumed > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
