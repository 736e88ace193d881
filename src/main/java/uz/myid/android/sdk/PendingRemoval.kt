package uz.myid.android.sdk

/**
 * Reports the reset to the owner's listener, then drops [key] from the owner's pending removals.
 */
internal class PendingRemoval(
    name: String,
    val owner: PendingRemovalOwner,
    val key: Int,
    val errorCode: RemovalErrorCode,
) : NamedTask(name, true) {

    /**
     * The listener is called outside the lock, and only then is the key dropped under the owner's
     * monitor.
     */
    override fun runOnce(): Long {
        owner.resetListener.onReset(key, errorCode)
        synchronized(owner) {
            owner.pendingRemovals.remove(key)
        }
        // Always returns -1 after a single run.
        return -1L
    }
}
