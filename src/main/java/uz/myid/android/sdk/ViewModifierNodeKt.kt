package uz.myid.android.sdk

import android.view.View

/**
 * Returns the [View] in which this node is composed.
 */
internal fun ModifierProvider2.requireView(): View {
    // Looking up the owner needs an attached layout node, so detached nodes throw an
    // IllegalStateException.
    if (!modifier.isAttached) {
        Preconditions.throwIllegalState("Cannot get View because the Modifier node is not currently attached.")
    }
    // Assumes the owner is an Android View; a different owner would make this cast fail.
    return OwnerLookup.owner(NodeLookup.layoutNode(this)) as View
}
