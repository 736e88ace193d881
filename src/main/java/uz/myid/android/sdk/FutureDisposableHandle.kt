/*
 * Wraps a scheduled future so refresh() cancels it without interrupting a run already in progress.
 */
package uz.myid.android.sdk

import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

class FutureDisposableHandle(future: ScheduledFuture<*>) : Refreshable3 {
    private val future: Future<*> = future

    override fun refresh() {
        future.cancel(false)
    }

    override fun toString() = "DisposableFutureHandle[$future]"
}
