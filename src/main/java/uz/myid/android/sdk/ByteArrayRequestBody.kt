/*
 * Sends a slice of a byte array as an OkHttp request body, reporting byteCount as its length and
 * writing byteCount bytes starting at offset.
 */
package uz.myid.android.sdk

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ByteArrayRequestBody(
    private val contentType: MediaType,
    private val content: ByteArray,
    private val byteCount: Int,
    private val offset: Int
) : RequestBody() {
    override fun contentType(): MediaType = contentType
    
    override fun contentLength(): Long = byteCount.toLong()
    
    override fun writeTo(sink: BufferedSink) {
        // The same slice is written on every call, so the body can be written more than once.
        sink.write(content, offset, byteCount)
    }
}
