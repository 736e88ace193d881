package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

fun ResultChannel.observable(
    context: CoroutineContext,
    limitBytes: Long?,
    listener: ValueProvider5
) = ChannelUtils.produceChannel(GlobalCoroutineScope, context = context) {
    val src = this@observable
    val pool = BufferPools.BUFFER_POOL
    val buffer = pool.getPooledBuffer() ?: pool.createBuffer()
    var copied = 0L
    try {
        // Keep draining while the source is open; each chunk is forwarded and awaited before the
        // next read reuses the same buffer.
        while (src.isOpen) {
            val rc = src.readAvailable(buffer, 0, buffer.size)
            if (rc > 0) {
                channel.getChannel().writeBytes(buffer, 0, rc)
                channel.awaitReady()
                copied += rc
                listener.getValue()
            }
        }
        // Any source failure is passed on when the output channel is closed, so readers see the
        // same error.
        val failure = src.getFailure()
        ChannelUtils.closeChannel(channel, failure)
        // Report once even when nothing was copied and the source closed cleanly
        if (failure == null && copied == 0L) {
            listener.getValue()
        }
    } finally {
        // The buffer goes back to the pool even if a write or the listener throws.
        pool.recycle(buffer)
    }
}.channel
