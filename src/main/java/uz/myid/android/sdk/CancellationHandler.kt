/*
 * When invoked with a non-null cause, it cancels the held job with a CancellationException
 * carrying that cause's message; a null cause does nothing.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException

class CancellationHandler(continuation: WorkerJob) : Function1<Throwable?, Unit> {
    private val continuation: Job = continuation

    override fun invoke(cause: Throwable?) {
        if (cause != null) continuation.cancel(CancellationException(cause.message))
    }
}
