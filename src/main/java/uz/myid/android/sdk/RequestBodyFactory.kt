/*
 * Defines a request body contract (type, length, writing to a sink) and builds byte-array bodies
 * from strings or bytes. A string is encoded with the charset its media type declares. If the type
 * declares none, UTF-8 is used and the type gains a charset=utf-8 parameter. A null media type
 * stays null and is encoded as UTF-8.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.nio.charset.Charset

abstract class RequestBodyFactory {
    @Throws(IOException::class)
    open fun contentLength(): Long = -1L
    abstract fun contentType(): MediaType?
    @Throws(IOException::class)
    abstract fun writeTo(sink: BufferedSink)

    companion object {
        @SerializationConstructor
        @JvmStatic
        fun create(contentType: MediaType?, content: String): ByteArrayRequestBody {
            return RequestBodyCreator.fromString(content, contentType)
        }
    }

    object RequestBodyCreator {
        @JvmStatic
        fun fromString(s: String, contentType: MediaType?): ByteArrayRequestBody {
            var mediaType = contentType
            var charset: Charset = Charsets.UTF_8
            if (mediaType != null) {
                val declaredCharset = mediaType.charset(null)
                if (declaredCharset == null) {
                    // No charset declared: encode as UTF-8 and say so in the content type
                    mediaType = MediaType.parse("$mediaType; charset=utf-8")
                } else {
                    charset = declaredCharset
                }
            }
            return fromBytes(mediaType, s.toByteArray(charset))
        }

        @JvmStatic
        fun fromBytes(contentType: MediaType?, bytes: ByteArray): ByteArrayRequestBody {
            val length = bytes.size
            checkOffsetAndCount(bytes.size.toLong(), 0, length.toLong())
            return ByteArrayRequestBody(contentType, bytes, length, 0)
        }
    }
}
