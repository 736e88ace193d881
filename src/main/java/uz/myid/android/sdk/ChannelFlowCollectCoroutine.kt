package uz.myid.android.sdk

// Emits everything the flow produces in this scope, consuming the channel afterwards
suspend fun <T> CoroutineScope.collectChannelFlow(
    flow: ChannelFlow<T>,
    collector: FlowCollector<T>,
) {
    // Passing true lets the produced channel be consumed and cancelled once emission finishes.
    collector.emitAllImpl(flow.produceImpl(this), true)
}
