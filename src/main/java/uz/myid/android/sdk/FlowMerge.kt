package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

internal class FlowMerge<T>(
    private val sources: Iterable<Flow<T>>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * A copy with changed context, capacity or overflow keeps the same sources, so fusing
     * operators never drops an upstream flow.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = FlowMerge(sources, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ItemSource<T>) {
        val collector = FlowCollectorAdapter(scope)
        // Each source is collected in its own coroutine under scope, so items interleave in
        // arrival order, and collection ends only when every source completes.
        sources.forEach { flow ->
            scope.launch {
                flow.collect(collector)
            }
        }
    }

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        // Starts collecting right away into a channel that applies the configured overflow policy when full.
        val channel = Channel<T>(capacity, onBufferOverflow)
        val coroutine = ProducerCoroutine(scope.newCoroutineContext(context), channel, true, true)
        // DEFAULT start schedules collection at once, before any consumer receives; once capacity
        // items are buffered, the producer suspends or items are dropped, per the overflow policy.
        CoroutineStart.DEFAULT.invoke(collectToFun, coroutine, coroutine)
        return coroutine
    }

}
