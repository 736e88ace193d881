/*
 * Disposal action that, when invoked, unregisters the stored callbacks from the application
 * context rather than from the given context itself.
 */
package uz.myid.android.sdk

import android.content.Context

internal class ComponentCallbacksRegistration(
    val context: Context,
    val callbacks: ComponentCallbacksListener,
) : ActionCallback5 {
    override fun invoke() {
        context.applicationContext.unregisterComponentCallbacks(callbacks)
    }
}
