/*
 * Reference-counted insets setup for a view. Only a call made while the host's count is zero
 * installs the listener, and only on an attached view does it request insets again. Every call
 * raises the count and returns a cleanup for this host and view.
 */
package uz.myid.android.sdk

import android.view.View

internal class ViewAttachCleanupLambda(
    private val source: ViewAttachHost,
    private val view: View,
) : Function1<EffectScope, ViewAttachCleanup> {
    override fun invoke(isScopeDead: EffectScope): ViewAttachCleanup {
        if (source.attachCount == 0) {
            val viewTags = ViewTagRegistry.viewTags
            val listener = source.listener
            ViewTagRegistry.Compat.setInsetsListener(view, listener)
            if (view.isAttachedToWindow) {
                view.requestApplyInsets()
            }
            view.addOnAttachStateChangeListener(listener)
            ViewTagRegistry.setInsetsCallback(view, listener)
        }

        source.attachCount++
        return ViewAttachCleanup(source, view)
    }
}
