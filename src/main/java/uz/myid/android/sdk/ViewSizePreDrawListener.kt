/*
 * Waits until a view has a size and hands that size to a suspended caller. On each pre-draw it
 * measures the view; once a size is available it removes itself and resumes the continuation at
 * most once.
 */
package uz.myid.android.sdk

import android.view.ViewTreeObserver
import kotlin.coroutines.resume

class ViewSizePreDrawListener(
    val sizeProvider: ViewSizeProvider<*>,
    val viewTreeObserver: ViewTreeObserver,
    val continuation: CancellableContinuation2<ViewSize>,
) : ViewTreeObserver.OnPreDrawListener {

    var resumed = false

    override fun onPreDraw(): Boolean {
        val size = sizeProvider.measureSize()
        if (size != null) {
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this)
            } else {
                // A dead observer can't remove listeners, so the view's current observer is asked
                // instead.
                sizeProvider.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        // Returning true lets every draw go ahead, even while the size is still unknown.
        return true
    }
}
