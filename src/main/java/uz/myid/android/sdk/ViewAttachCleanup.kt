/*
 * Releases one user of a view's shared counter; the last release clears the view's tags and attach
 * listener.
 */
package uz.myid.android.sdk

import android.view.View

internal class ViewAttachCleanup(
    private val viewModel: AttachedViewHoldersCounter,
    private val view: View
) : ActionCallback5 {
    override fun onAction() {
        // E.g. a count of 2 drops to 1 and nothing else happens.
        viewModel.count--
        if (viewModel.count == 0) { // last user gone: release the view's listeners
            ViewTagRegistry.impl.setTag(view, null)
            ViewTagRegistry.setView(view, null)
            view.removeOnAttachStateChangeListener(viewModel.attachListener)
        }
    }
}
