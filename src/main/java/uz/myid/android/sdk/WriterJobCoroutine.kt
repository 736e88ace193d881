/*
 * Runs a write block on a channel under a child job of the caller's job. Whatever happens, it then
 * joins that job and flushes and closes the channel. A throwing block fails the child job with a
 * wrapped exception, while the channel is cancelled with the raw cause.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.job

internal class WriterJobCoroutine(
    private val channel: WriterChannel,
    private val writeBlock: suspend (ChannelScope) -> Unit
) {

    @OptIn(InternalCoroutinesApi::class)
    suspend fun invoke(scope: CoroutineScope) {
        val currentJob = scope.coroutineContext.job
        val writerJob = Job(currentJob)
        try {
            writeBlock(ChannelScope(channel, scope.coroutineContext + writerJob))
            writerJob.complete()
            // Cancel the channel if the surrounding job was cancelled
            if (scope.coroutineContext.job.isCancelled) {
                val exception = scope.coroutineContext.job.getCancellationException()
                channel.cancel(exception)
            }
        } catch (e: Throwable) {
            // Complete the writer job with an exception
            writerJob.completeExceptionally(
                channelException("Exception thrown while writing to channel", e)
            )
            // Propagate exception to the channel as well
            channel.cancel(e)
        } finally {
            writerJob.join()
            // runCatching swallows any flush or close failure, so it cannot replace an exception
            // already thrown.
            runCatching { channel.flushAndClose() }
        }
    }
}
