/*
 * Holds one pending channel index at a time, with -1 meaning none. release resets it and returns
 * the channel's continuations for the old index.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

internal class PendingRequestTracker : PendingTracker<IntentChannel<*>>() {
    @JvmField
    var pendingId: Long = -1
    @JvmField
    var pendingItem: CancellableContinuationImpl<*>? = null

    override fun tryRegister(channel: IntentChannel<*>): Boolean {
        // A non-negative id means an index is already held, so this call is refused.
        if (pendingId >= 0L) {
            return false
        }

        val index = channel.currentIndex
        if (index < channel.minIndex) {
            channel.minIndex = index
        }
        pendingId = index
        return true
    }

    override fun release(channel: IntentChannel<*>): Array<Continuation<*>> {
        val previous = pendingId
        pendingId = -1L
        pendingItem = null
        return channel.takePending(previous)
    }
}
