/*
 * On failure or cancellation, cancels the CancellationSignal if there is one, then cancels the
 * stored job with no cause.
 */
package uz.myid.android.sdk

import android.os.CancellationSignal
import kotlin.Unit

class CancelCallback(
    val cancellationSignal: CancellationSignal?,
    job: CancellableJob
) : Function1<Throwable?, Unit> {
    val continuation: Job = job

    override fun invoke(e: Throwable?): Unit {
        cancellationSignal?.cancel()
        continuation.cancel(null)
    }
}
