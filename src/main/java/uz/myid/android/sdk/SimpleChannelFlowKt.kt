/*
 * Builds a flow whose collection runs block as a producer that writes into a channel created with
 * capacity 0. Meanwhile, the collecting coroutine drains that channel and emits each element
 * downstream until the channel is closed.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

fun <T> channelFlow(block: suspend ProducerChannel<T>.() -> Unit): Flow<T> {
    return Collector2.f(
        WalletFlow<T> { collector: FlowCollector<T> ->
            coroutineScope {
                val channel = createChannel<T>(capacity = 0)

                // Runs the block in its own scope and closes the channel with its failure, if any
                val consumer = CoroutineLauncher.launch(this) {
                    try {
                        // The nested scope makes the channel close only after every child
                        // coroutine that block starts has finished.
                        coroutineScope {
                            block(ProducerChannel(this, channel))
                        }
                        channel.close(null)
                    } catch (ex: Throwable) {
                        channel.close(ex)
                    }
                }

                for (it in channel) {
                    collector.emit(it)
                }
                // Runs after the channel is closed, and cancels the launched producer job.
                consumer.cancel()
            }
        },
        -2
    )
}
