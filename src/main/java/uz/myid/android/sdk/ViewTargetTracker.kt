/*
 * Tracks the request holder tied to one view and reacts when the view attaches to or detaches from
 * a window. The synchronized acquireTarget reuses the current holder only for the first
 * main-thread call after an attach. Otherwise it cancels the running job and creates a new holder.
 * Attaching restarts the pending request, and detaching cancels that request's job and removes its
 * lifecycle observers.
 */
package uz.myid.android.sdk

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.Job

internal class ViewTargetTracker(view: View) : View.OnAttachStateChangeListener {

    var target: RequestHolder? = null
    var pendingRequest: PendingRequest? = null
    var job: Job? = null
    var isAttached: Boolean = false

    @Synchronized
    fun acquireTarget(request: ViewTargetRequest): RequestHolder {
        val current = target

        // Reuse the current holder when the view was just re-attached and we are on the main thread
        if (current != null
            && Looper.myLooper() == Looper.getMainLooper() && isAttached) {
                // This flag is cleared so that only the first call after an attach reuses the
                // holder.
                isAttached = false
                current.request = request
                return current
        } else {
            job?.cancel()
            job = null
        }

        val new = RequestHolder()
        target = new
        return new
    }

    override fun onViewAttachedToWindow(v: View) {
        // With no pending request there is nothing to restart, and isAttached stays false.
        val current = pendingRequest ?: return
        isAttached = true
        current.starter.start(current.payload)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val current = pendingRequest
        if (current != null) {
            current.job.cancel()
            val target = current.target
            if (target is LifecycleObserver) {
                current.lifecycle.removeObserver(current.target as LifecycleObserver)
            }
            current.lifecycle.removeObserver(current)
        }
    }

}
