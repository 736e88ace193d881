/*
 * Collects listeners that wait for the fully-drawn report. runPendingCallbacks holds the lock
 * while it sets fullyDrawnReported, runs every queued listener in the order they were added, and
 * then empties the queue.
 */
package uz.myid.android.sdk

import java.util.concurrent.Executor

internal class FullyDrawnReporter(
    executor: Executor,
    reportFullyDrawn: () -> Unit
) {
    val lock = Any()

    lateinit var onFullyDrawn: () -> Unit

    var fullyDrawnReported = false
    val onReportDrawnListeners = mutableListOf<(() -> Unit)>()

    fun runPendingCallbacks() {
        synchronized(lock) {
            fullyDrawnReported = true
            for (listener in onReportDrawnListeners) {
                listener()
            }
            onReportDrawnListeners.clear()
        }
    }
}
