/*
 * Helpers that create, register and unregister platform back-invoked callbacks on a view's
 * dispatcher. Register and unregister take Any? and do nothing unless the value is an
 * OnBackInvokedCallback or when the view finds no dispatcher.
 */
package uz.myid.android.sdk

import android.view.View
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/**
 * Creates an OnBackInvokedCallback that runs the given action.
 */
fun createBackCallback(onBack: () -> Unit): OnBackInvokedCallback =
    OnBackInvokedCallback { onBack() }


fun registerBackCallback(view: View, callback: Any?) {
    if (callback is OnBackInvokedCallback) {
        view.findOnBackInvokedDispatcher()?.let {
            // Overlay priority lets this callback run ahead of default-priority callbacks on the
            // same dispatcher.
            it.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
            )
        }
    }
}
fun unregisterBackCallback(view: View, callback: Any?) {
    if (callback is OnBackInvokedCallback) {
        view.findOnBackInvokedDispatcher()?.let {
            // Only the same instance that was registered is removed.
            it.unregisterOnBackInvokedCallback(callback)
        }
    }
}
