/*
 * Flow builder that runs the callback block against the collector and then insists the channel was
 * closed, so a registered listener cannot outlive the block.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

class CallbackFlowImpl<T>(
    val block: suspend ItemSource<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {
    override suspend fun collectTo(collector: ItemSource<T>) {
        collector.block()
        // Reaching here with the channel still open means the block returned without awaitClose,
        // which is reported as an IllegalStateException.
        if (!collector.isClosedForSend) {
            throw IllegalStateException(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details."
            )
        }
    }

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        CallbackFlowImpl(block, context, capacity, onBufferOverflow)
}
