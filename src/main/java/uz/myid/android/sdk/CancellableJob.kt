package uz.myid.android.sdk

import java.util.concurrent.CancellationException

@InternalApi
interface CancellableJob : CoroutineJob {
    /**
     * Returns the exception describing why this job was cancelled.
     */
    fun getCancellationException(): CancellationException
}
