/*
 * Adapts a plain Executor into a coroutine dispatcher that also handles delays and timeouts.
 * Blocks go straight to the executor. If the executor rejects one, the coroutine's Job is
 * cancelled with the rejection as its cause, and the block still runs on Dispatchers.IO. Delays
 * and timeouts use the executor's own scheduling when it is a ScheduledExecutorService. Otherwise,
 * or when scheduling is rejected, they fall back to DefaultExecutor.
 */
package uz.myid.android.sdk

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

class ExecutorDispatcher(
    val executor: Executor
) : CloseableCoroutineElement(), DelayableDispatcher {

    /**
     * Cancelled delayed tasks are removed from the queue right away instead of staying there until
     * they are due.
     */
    init {
        (executor as? ScheduledThreadPoolExecutor)?.removeOnCancelPolicy = true
    }

    /**
     * Only ExecutorService instances are shut down; a bare Executor is left running.
     */
    override fun close() {
        (executor as? ExecutorService)?.shutdown()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        try {
            executor.execute(block)
        } catch (e: RejectedExecutionException) {
            cancelJobOnRejection(context, e)
            Dispatchers.IO.dispatch(context, block)
        }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuationImpl<Unit>) {
        val future = (executor as? ScheduledExecutorService)?.scheduleBlock(
            ResumeUndispatchedRunnable(this, continuation),
            continuation.context,
            timeMillis
        )
        // Aks holda, universal Delay dan foydalaning
        if (future != null) {
            // Cancelling the continuation cancels the scheduled future, so a cancelled delay never
            // resumes.
            CancellationHandlers.invokeOnCancellation(continuation, CancelFutureOnCancel(future))
        } else {
            DefaultExecutor.scheduleResumeAfterDelay(timeMillis, continuation)
        }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Refreshable3 {
        val future = (executor as? ScheduledExecutorService)?.scheduleBlock(block, context, timeMillis)
        // Aks holda, universal Delay dan foydalaning
        return if (future != null) {
            FutureDisposableHandle(future)
        } else {
            DefaultExecutor.invokeOnTimeout(timeMillis, block, context)
        }
    }

    override fun toString(): String = executor.toString()
    /**
     * Equality depends only on the identity of the wrapped executor, which matches the
     * identity-based hashCode.
     */
    override fun equals(other: Any?): Boolean = other is ExecutorDispatcher && other.executor === executor
    override fun hashCode(): Int = System.identityHashCode(executor)

    private fun ScheduledExecutorService.scheduleBlock(block: Runnable, context: CoroutineContext, timeMillis: Long): ScheduledFuture<*>? {
        return try {
            schedule(block, timeMillis, TimeUnit.MILLISECONDS)
        } catch (e: RejectedExecutionException) {
            cancelJobOnRejection(context, e)
            null
        }
    }

    private fun cancelJobOnRejection(context: CoroutineContext, exception: RejectedExecutionException) {
        // If the context has no Job, nothing is cancelled.
        val cause = CancellationUtils.createCancellationException("The task was rejected", exception)
        context[JobElement.Key]?.cancel(cause)
    }
}
