/*
 * Response pipeline step that, when the requested type is InputStream and the payload is a
 * ByteReadChannelJvm, wraps the channel in a blocking stream and passes it on instead of the
 * original content. Any other payload or type returns without calling proceedWith.
 */
package uz.myid.android.sdk

import java.io.InputStream
import kotlinx.coroutines.Job

suspend fun PipelineContext<HttpResponseContainer, ClientCall>.transformPlatformResponse(
    subject: HttpResponseContainer
) {

    val (target, payload) = subject
    val platformChannel = payload as? ByteReadChannelJvm ?: return

    if (target.type == InputStream::class) {
        val parentJob = context.coroutineContext[Job]

        val convertedStream = BufferedInputStreamAdapter(platformChannel)
        // Forwards available, both read forms and close to the adapter, so reads block on the
        // channel.
        val responseStream = object : InputStream() {
            override fun available(): Int = convertedStream.available()

            override fun close() {
                super.close()
                convertedStream.close()
            }

            override fun read(b: ByteArray, off: Int, len: Int): Int = convertedStream.read(b, off, len)

            override fun read(): Int = convertedStream.read()
        }
        proceedWith(HttpResponseContainer(target, responseStream))
        return
    }
}
