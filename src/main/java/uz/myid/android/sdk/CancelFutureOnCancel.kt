/*
 * Cancels the wrapped scheduled future when its cancellation handler fires.
 */
package uz.myid.android.sdk

import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture

class CancelFutureOnCancel(scheduledFuture: ScheduledFuture<*>): CancellationHandler  {
    val future: Future<*> = scheduledFuture

    override fun onCancel(cause: Throwable?) {
        // Passing false leaves a run already in progress uninterrupted.
        future.cancel(false)
    }

    override fun toString(): String =
        "CancelFutureOnCancel[$future]"
}
