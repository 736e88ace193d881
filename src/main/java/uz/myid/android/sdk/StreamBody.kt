package uz.myid.android.sdk

import java.io.InputStream

/**
 * Outgoing content that reads its body from an [InputStream].
 *
 * @param request request whose Content-Length header gives the content length.
 * @param body content type; octet stream when null.
 * @param stream body content, read as an [InputStream].
 */
class StreamBody(
    request: RequestBuilder,
    body: HttpBodyHolder?,
    val stream: Any
) : OutgoingContent.ChannelContent() {

    /**
     * Null when the request has no Content-Length header; a header value that is not a number
     * throws here, at construction.
     */
    override val contentLength: Long? = request.headers
        .getJoinedValue("Content-Length")?.toLong()

    /**
     * Falls back to an octet stream when no body type is given.
     */
    val contentType: HttpBodyHolder = body ?: HttpBodyHolder.Standard.Octet

    override fun contentType(): HttpBodyHolder = contentType

    /**
     * The stream must actually be an InputStream, otherwise the cast throws when the channel is
     * opened rather than at construction.
     */
    override fun openChannel(): ResultChannel =
        SourceByteChannel(StreamSource(stream as InputStream), IoDispatcher.shared)
}
