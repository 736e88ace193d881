/*
 * Runs a transaction function on a runner built from the current coroutine context and returns its
 * result.
 */
package uz.myid.android.sdk

import kotlin.coroutines.coroutineContext

public suspend fun runWithTransactionContext(transactionFn: (Any?) -> Any?): Any? {
    // If the context has a ContinuationDispatcher, execution goes through its dispatchBlock.
    // Otherwise the runner executes directly in the caller's context.
    val dispatcher = coroutineContext[ContinuationDispatcher]
        ?: return transactionRunner(coroutineContext).execute(transactionFn)
    return dispatcher.dispatchBlock { transactionRunner(coroutineContext).execute(transactionFn) }
}
