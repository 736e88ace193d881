/*
 * Counts the uses that hold the loop, packed into one Long, and runs queued tasks one at a time in
 * FIFO order, creating the queue on the first enqueue.
 */
package uz.myid.android.sdk

internal abstract class EventLoop : CoroutineElement() {

    // Unconfined uses are counted in the upper 32 bits, other uses in the lower ones
    private var activeCount: Long = 0L

    // Set once a non-unconfined use has been registered
    private var shuttingDown = false

    private var queue: TaskDeque<QueuedTask<*>>? = null

    fun decrementCount(unconfined: Boolean) {
        activeCount -= if (unconfined) 1L shl 32 else 1L
        // For example, incrementCount(false) then decrementCount(false) brings the count back to 0
        // and, with shuttingDown set, calls shutdown().
        if (activeCount > 0) return
        if (shuttingDown) shutdown()
    }

    fun enqueue(task: QueuedTask<*>) {
        val queue = queue ?: TaskDeque<QueuedTask<*>>().also { this.queue = it }
        queue.addLast(task)
    }

    fun incrementCount(unconfined: Boolean) {
        activeCount += if (unconfined) 1L shl 32 else 1L
        if (!unconfined) shuttingDown =
            true
    }

    fun isKeepAlive(): Boolean {
        // True while at least one unconfined use is counted; non-unconfined uses alone keep the
        // value below 2^32.
        return activeCount >= 1L shl 32
    }

    open fun processNextEventTime(): Long {
        // Returns 0 after running a task and Long.MAX_VALUE when nothing was queued.
        return if (!processNextEvent()) Long.MAX_VALUE else 0
    }

    fun processNextEvent(): Boolean {
        val queue = queue ?: return false
        val task = (if (queue.isEmpty()) null else queue.removeFirst()) ?: return false
        task.run()
        return true
    }

    open fun shutdown() {}
}
