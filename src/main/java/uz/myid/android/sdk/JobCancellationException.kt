/*
 * A cancellation exception that carries the Job it was made for. It compares instances by message,
 * job and cause, and it records no stack frames.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(ExperimentalCoroutinesApi::class)
class JobCancellationException(
    message: String,
    cause: Throwable?,
    @Transient
    public val job: Job,
) : CancellationException(message), CopyableThrowable<JobCancellationException> {
    /**
     * The cause is not passed to the superclass constructor, so it is attached here. A null cause
     * leaves none set.
     */
    init {
        if (cause != null) initCause(cause)
    }

    /**
     * Returning null tells the coroutines library not to make a copy, so the original instance is
     * used.
     */
    public override fun createCopy(): JobCancellationException? = null

    public override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message && other.job == job && other.cause == cause

    /**
     * Sets an empty stack trace instead of capturing frames, which keeps each creation cheap.
     */
    public override fun fillInStackTrace(): Throwable {
        stackTrace = arrayOf()
        return this
    }

    public override fun hashCode(): Int =
        (message!!.hashCode() * 31 + job.hashCode()) * 31 + cause.hashCode()

    public override fun toString(): String =
        "${super.toString()}; job=$job"
}
