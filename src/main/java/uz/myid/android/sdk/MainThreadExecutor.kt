package uz.myid.android.sdk

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Hands tasks on to the given executor until it is shut down; tasks still queued at that moment
 * are dropped.
 */
class MainThreadExecutor(private val executor: Executor) : Executor {
    val isShutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (isShutdown.get()) return
        executor.execute {
            if (!isShutdown.get()) command.run()
        }
    }
}
