/*
 * Base for channel flows whose values come from produceFlow. When capacity is -3, collect skips
 * the channel in two cases. If the merged context equals the collector's, produceFlow runs in
 * place. If the dispatchers match, it runs undispatched in the merged context. Every other case
 * goes to the channel-based super.collect. collectTo feeds a channel scope by wrapping it in
 * FlowCollectorAdapter.
 */
package uz.myid.android.sdk

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal abstract class TransformFlow<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: ClassDefinition,
    val transform: UpstreamFlow<S>
) : BaseChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: ValueCollector<T>) {
        // -3 means no channel was requested, so the upstream may be collected directly
        if (capacity == -3) {
            val collectContext = coroutineContext
            // A plain plus merges the contexts when this flow's context holds no copyable
            // elements; otherwise foldCopies combines the two.
            val newContext = if (!CoroutineContextUtils.hasCopyableElements(context)) {
                collectContext + context
            } else {
                CoroutineContextUtils.foldCopies(collectContext, context, false)
            }
            if (newContext == collectContext) {
                produceFlow(collector)
                return
            }
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Collectors that are not already an adapter or a no-op one are wrapped together
                // with the current coroutine context before switching to the new context.
                val target: ValueCollector<T> =
                    if (collector !is FlowCollectorAdapter<*> && collector !is NoOpFlowCollector) {
                        BufferedCollector(collector, coroutineContext)
                    } else {
                        collector
                    }
                UndispatchedContext.withContextUndispatched(
                    newContext,
                    target,
                    ChannelFlowHelper.threadContextElements(newContext)
                ) { produceFlow(it) }
                return
            }
        }
        // Any capacity other than -3, or a changed dispatcher, reaches this call.
        super.collect(collector)
    }

    override suspend fun collectTo(scope: ItemSource<T>) {
        produceFlow(FlowCollectorAdapter(scope))
    }

    abstract suspend fun produceFlow(collector: ValueCollector<T>)

    override fun toString(): String = "$transform -> ${super.toString()}"
}
