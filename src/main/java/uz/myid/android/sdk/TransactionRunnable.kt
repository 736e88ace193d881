/*
 * Runs a suspending block on the current thread inside a database transaction context. It resumes
 * the waiting continuation with the block's result, or cancels it with any error that is thrown.
 */
package uz.myid.android.sdk

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class TransactionRunnable(
    private val context: CoroutineContext,
    private val callback: CancellableContinuation<Any?>,
    private val database: RoomDatabase,
    private val block: suspend CoroutineScope.() -> Any?
) : Runnable {
    override fun run() {
        try {
            // The interceptor is removed so that runBlocking sets up its own event loop on this
            // thread, and that loop is then read back and reused for the block.
            runBlocking(context.minusKey(ContinuationInterceptor)) {
                // The !! holds because runBlocking always supplies a dispatcher in its context.
                val interceptor = coroutineContext[ContinuationInterceptor]!!
                val transactionElement = TransactionElement(interceptor)
                // Links the database's transactionThreadLocal with the identity hash of this
                // transaction element.
                val threadLocalElement = ThreadLocalElement(
                    System.identityHashCode(transactionElement),
                    database.transactionThreadLocal
                )
                val newContext = interceptor + transactionElement + threadLocalElement
                val result = withContext(newContext, block)
                callback.resume(result)
            }
        } catch (throwable: Throwable) {
            // A failure in the block or in resume cancels the continuation instead of escaping
            // run.
            callback.cancel(throwable)
        }
    }
}
