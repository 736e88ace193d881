/*
 * Passes composeView as both child and target to its parent's onDescendantInvalidated; nothing
 * happens when the parent is null.
 */
package uz.myid.android.sdk

import androidx.compose.ui.platform.a

object ViewInvalidator {

    fun invalidateDescendants(composeView: a) {
        composeView.parent?.onDescendantInvalidated(composeView, composeView)
    }
}
