/*
 * Closed-cause record for a continuation, carrying a status flag and a cause. When no cause is
 * given, the cause is a CancellationException that names the handle. Its resumed flag starts at 0
 * and changes only atomically.
 */
package uz.myid.android.sdk

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.Continuation

internal class ResumeOnceContinuation(
    handle: Continuation<*>,
    cause: Throwable?,
    responseStatus: Boolean,
) : ClosedCause(
    responseStatus,
    cause ?: CancellationException("Continuation $handle was cancelled normally"),
) {
    // Accessed by field name through resumedUpdater
    @Volatile
    private var `_resumed$volatile`: Int = 0

    /**
     * The name string must match the volatile Int field exactly, or creating the updater fails
     * when the class loads.
     */
    companion object {
        val resumedUpdater: AtomicIntegerFieldUpdater<ResumeOnceContinuation> =
            AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation::class.java, "_resumed\$volatile")
    }
}
