/*
 * Counts the host app's started activities: each start adds one and each stop takes one away, and
 * the app counts as in the foreground while the count is above zero.
 */
package com.valbelix.cbp.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the host app's activities, so that the card SDK knows whether the app is in the
 * foreground.
 */
public class LifecycleObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started and not yet stopped.
     */
    public int started;

    public boolean isInForeground() {
        return started > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop with no counted start cannot drive the count negative.
        started = Math.max(0, started - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
