/*
 * Cancellation exception carrying the related Job, marked transient so serialization skips it.
 * createCopy gives coroutines a copy with the same message and Job, whose cause is this original.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.Job

class WrappedCancellationException(
    message: String,
    @Transient
    @JvmField
    val job: Job?
) : CancellationException(message), CopyableThrowable<WrappedCancellationException> {

    override fun createCopy(): WrappedCancellationException {
        // A null message becomes an empty string in the copy.
        return WrappedCancellationException(message ?: "", job).also { it.initCause(this) }
    }
}
