package uz.myid.android.sdk

import kotlinx.coroutines.Job as Cancellable

/**
 * Reacts to a failure by calling onFailure only while the given coroutine Job is not cancelled,
 * and it ignores the throwable itself.
 */
internal class ErrorHandler(
    private val job: Cancellable,
    private val onFailure: () -> Unit,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (!job.isCancelled) {
            onFailure.invoke()
        }
    }
}
