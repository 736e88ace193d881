package uz.myid.android.sdk

/**
 * A mutable snapshot nested in [parent]; applying it forwards its changes to the parent.
 */
class NestedSnapshot(
    id: Int,
    invalid: SnapshotIdSet,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?,
    /**
     * The parent snapshot to which changes are forwarded to on [applyChanges].
     */
    private val parent: MutableSnapshot,
) : MutableSnapshot(id, invalid, readObserver, writeObserver) {
    /**
     * Whether this snapshot was already flushed to [parent] or not.
     */
    private var flushed = false

    /**
     * The parent counts this snapshot as an active nested snapshot until close or a successful
     * apply.
     */
    init {
        parent.onNestedActivated()
    }

    /**
     * The flushed flag makes sure the parent is told of deactivation only once, whether close or
     * apply comes first.
     */
    override fun close() {
        if (!disposed) {
            super.close()
            if (!flushed) {
                flushed = true
                parent.onNestedDeactivated()
            }
        }
    }

    override fun applyChanges(): Result5 {
        // Nothing can be applied to a parent that has already been applied or disposed.
        if (parent.applied || parent.disposed) {
            return Result5.Failure()
        }

        val modified = modified
        val previousId = id
        // The optimistic merge runs outside the lock to keep the time spent holding it short.
        val readonlyApplyResult = if (modified != null) optimisticMerges(parent, this, parent.readableIds()) else null

        synchronized(snapshotLock) {
            checkOpen(this)
            if (modified != null && modified.size != 0) {
                val priorParentId = parent.snapshotId()
                val result =
                    applyLocked(
                        priorParentId,
                        readonlyApplyResult,
                        parent.readableIds()
                    )
                // On a conflict the result is returned at once. applied stays false and the parent
                // is still told nothing.
                if (result != Result5.Success) return@applyChanges result
                val youngestSnapshot = parent.modifiedSet()
                if (youngestSnapshot != null) {
                    // If the parent already has modifications, these are added to them. Otherwise
                    // the set is handed over and this snapshot's own reference is cleared.
                    youngestSnapshot.addAll(modified)
                } else {
                    parent.assignModified(modified)
                    this.modified = null
                }
            } else {
                // With no changes, the snapshot is simply closed and its pinning released.
                closeAndReleasePinning()
            }

            // Advances the parent so it sees ids at least as new as this snapshot.
            if (parent.snapshotId() < previousId) {
                parent.advance()
            }

            // Drop this snapshot's id and its previous ids from the parent's readable ids
            parent.setReadableIds(parent.readableIds().clear(previousId).without(previousIds))

            parent.recordPreviousId(previousId)

            // Hand the pinning handle of this snapshot over to the parent
            val handle = pinningHandle
            // Setting the handle to -1 prevents it from being released twice. The parent now owns
            // it.
            pinningHandle = -1
            if (handle >= 0) {
                parent.pinnedSnapshots = parent.pinnedSnapshots + handle
            }
            parent.recordPreviousIds(previousIds)
            val handles = pinnedSnapshots
            if (handles.isNotEmpty()) {
                val parentHandles = parent.pinnedSnapshots
                parent.pinnedSnapshots = if (parentHandles.isNotEmpty()) parentHandles + handles else handles
            }
        }

        // This is only reached on success or when there were no changes.
        applied = true
        if (!flushed) {
            flushed = true
            parent.onNestedDeactivated()
        }
        return Result5.Success
    }
}
