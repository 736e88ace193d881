/*
 * Maps a FocusTargetNode to FocusNodes.activeChild, and instance is the shared one-argument copy.
 */
package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusTargetNode

class FocusedNodeSelector(arity: Int) : Lambda(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = FocusNodes.activeChild(p1 as FocusTargetNode)

    companion object {
        val instance = FocusedNodeSelector(1)
    }
}
