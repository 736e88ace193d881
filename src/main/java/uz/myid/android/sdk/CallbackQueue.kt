/*
 * One-shot queue: flush closes it under the lock, takes a snapshot of the pending items and then
 * runs callbackInvoker on each one after the lock is released.
 */
package uz.myid.android.sdk

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class CallbackQueue<T : Any?>(
    private val callbackInvoker: (T) -> Unit
) {
    private var closed = false

    private val lock = ReentrantLock()

    private val pending = mutableListOf<T>()

    private val shouldCancel: (() -> Boolean)? = null

    fun flush(): Boolean {
        // The unlocked check avoids locking once closed, and the repeat under the lock decides
        // which caller flushes. Only the first flush returns true, even with nothing pending,
        // since all is true on an empty list.
        if ( closed) {
            return false
        }

        return lock.withLock {
            if ( closed) {
                return false
            }

            // Close the queue and take the pending items while holding the lock
            closed = true
            val readyToSend = pending.toList()
            pending.clear()
            readyToSend
        }.all { message ->
            callbackInvoker(message)
            true
        }
    }
}
