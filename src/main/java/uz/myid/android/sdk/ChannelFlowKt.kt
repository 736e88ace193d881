package uz.myid.android.sdk

import kotlin.coroutines.EmptyCoroutineContext

// Sharing setup for a replay of one: a fused channel flow hands over its own buffer settings and context
fun <T> configureSharing(flow: Flow<T>): SharedFlowConfig<T> {
    // Default capacity minus the one replay slot, never below zero.
    var bufferCapacity = Channel.CHANNEL_DEFAULT_CAPACITY.coerceAtLeast(1) - 1
    if (flow is ChannelFlow<T>) {
        val upstream = flow.dropChannelOperators()
        if (upstream != null) {
            val onBufferOverflow = flow.onBufferOverflow
            val capacity = flow.capacity
            // An explicit capacity is kept; otherwise a non-suspending overflow or zero capacity
            // leaves no extra buffer.
            if (capacity != -3 && capacity != -2 && capacity != 0) {
                bufferCapacity = capacity
            } else if (onBufferOverflow != BufferOverflow.SUSPEND || capacity == 0) {
                bufferCapacity = 0
            }
            // The fused flow's context and overflow policy carry over to the sharing upstream.
            return SharedFlowConfig(bufferCapacity, flow.context, onBufferOverflow, upstream)
        }
    }
    return SharedFlowConfig(bufferCapacity, EmptyCoroutineContext, BufferOverflow.SUSPEND, flow)
}
