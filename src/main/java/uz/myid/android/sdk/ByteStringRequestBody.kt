/*
 * Wraps a fixed byte string as a request body; its reported length is the byte count and writeTo
 * writes it whole.
 */
package uz.myid.android.sdk

class ByteStringRequestBody(
    private val contentType: MediaType,
    private val content: ByteString,
) : RequestBodyFactory() {

    override fun contentLength(): Long = content.size.toLong()

    override fun contentType(): MediaType = contentType

    override fun writeTo(sink: BufferedSink) {
        sink.write(content)
    }
}
