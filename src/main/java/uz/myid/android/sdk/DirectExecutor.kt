/*
 * Runs each command at once on the calling thread, synchronously.
 */
package uz.myid.android.sdk

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
