/*
 * Lets a plain lambda serve as the platform back-invoked callback.
 */
package uz.myid.android.sdk

import android.window.OnBackInvokedCallback

class OnBackInvokedAdapter(val callback: () -> Unit) :
    android.window.OnBackInvokedCallback {
    override fun onBackInvoked() {
        callback()
    }
}
