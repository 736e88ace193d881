package uz.myid.android.sdk

import androidx.compose.ui.focus.FocusTargetNode

/**
 * Keeps the focus states of focus target nodes that are not applied yet, together with the
 * callbacks that run when the pending states are cleared.
 */
class FocusTransaction {
    val nodeStates = SnapshotState<FocusTargetNode, FocusStateImpl>()

    var dirty = false
    val callbacks = CallbackList<() -> Unit>(arrayOfNulls(16))

    /**
     * Each node takes the state stored in its owner's current transaction, and the call throws if
     * that state is missing.
     */
    fun commitFocusStates() {
        nodeStates.forEachKey(
            block = { focusNode ->
                val owner = focusNode.requireOwner()
                val newState = owner.focusOwner.focusTransaction().nodeStates.get(focusNode)
                    ?: SdkUtils.throwIllegalStateNotNull(
                        "committing a node that was not updated " +
                            "in the current transaction",
                    )
                // setFocusState
                focusNode.C = newState
            },
        )

        // Clear Entries.
        nodeStates.clear()
        // Pending callbacks are dropped without running after a commit.
        dirty = false
        callbacks.clear()
    }

    /**
     * Drops pending states without applying them, then runs each callback once in list order
     * before clearing the list.
     */
    fun flushCallbacks() {
        nodeStates.clear()
        dirty = false
        callbacks.forEach {
            it.invoke()
        }
        callbacks.clear()
    }
}
