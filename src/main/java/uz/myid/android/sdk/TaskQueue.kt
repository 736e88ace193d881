/*
 * Runs queued tasks oldest first, only while unpaused or forced; it starts paused.
 */
package uz.myid.android.sdk

import java.util.ArrayDeque

internal class TaskQueue {
    var paused = true
    var forced = false

    private val queue = ArrayDeque<Runnable>()
    private var draining = false

    fun drain() {
        // A drain called from inside a running task returns at once.
        if (draining) return
        draining = true
        try {
            while (queue.isNotEmpty() && (forced || !paused)) queue.poll()?.run()
        } finally {
            draining = false
        }
    }
}
