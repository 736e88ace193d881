/*
 * Detaches a fragment pre-draw listener and ignores the cause.
 */
package uz.myid.android.sdk

import android.view.ViewTreeObserver

internal class PreDrawListenerRemover(
    private val view: PreDrawFragment<*>,
    private val observer: ViewTreeObserver,
    private val listener: FragmentPreDrawListener,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        // A ViewTreeObserver that is no longer alive throws on use, so the view's current observer
        // is used instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            view.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
