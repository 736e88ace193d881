package uz.myid.android.sdk

import android.view.View
import kotlinx.coroutines.Job

/**
 * Callback executed when a view is detached from window.
 */
class ViewDetachCallback(
    private val callback: Job
) : View.OnAttachStateChangeListener {
    @Suppress("EmptyFunctionBlock")
    override fun onViewAttachedToWindow(view: View) {}

    override fun onViewDetachedFromWindow(view: View) {
        // Removing the listener before cancelling makes cancel run for one detach only.
        view.removeOnAttachStateChangeListener(this)
        callback.cancel(null)
    }
}
