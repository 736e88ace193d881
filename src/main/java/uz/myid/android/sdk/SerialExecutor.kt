/*
 * Queues each task, wrapped in a CacheRunnable, under one lock. execute starts a task only when
 * none is active; otherwise the task waits in the queue until scheduleNext runs again. An empty
 * poll resets active to null, so the next execute starts at once.
 */
package uz.myid.android.sdk

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs submitted tasks one after another on the wrapped executor.
 */
class SerialExecutor(executor: Executor) : Executor {
    var active: Runnable? = null
    val executor: Executor = executor
    val tasks: ArrayDeque<Runnable> = ArrayDeque()
    val lock: Any = Any()

    fun scheduleNext() {
        synchronized(lock) {
            val next = tasks.poll()
            active = next
            if (next != null) {
                executor.execute(next)
            }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(CacheRunnable(12, command, this))
            if (active == null) {
                scheduleNext()
            }
        }
    }
}
