/*
 * Implements every activity lifecycle callback with an empty body.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Because it is open, subclasses can override only the callbacks they need and inherit no-op
 * behaviour for the rest.
 */
open class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
