/*
 * Factory passed to the store builder. Each invoke() wraps the same executor set in a newly
 * constructed CompositeExecutor, so every call yields a fresh instance over the shared executors.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function0

class ExecutorsProvider(
    @JvmField val executors: Set<StoreExecutor<TransactionIntent, TransactionAction, TransactionState, TransactionMessage, TransactionLabel>>
) : Function0<CompositeExecutor<TransactionIntent, TransactionAction, TransactionState, TransactionMessage, TransactionLabel>> {

    override operator fun invoke(): CompositeExecutor<TransactionIntent, TransactionAction, TransactionState, TransactionMessage, TransactionLabel> =
        CompositeExecutor(executors)
}
