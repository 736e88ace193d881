/*
 * OkHttp request body that streams a file's bytes and reports its length and the given media type.
 */
package uz.myid.android.sdk

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

// Тело запроса с содержимым файла
class FileRequestBody(private val file: File, private val mediaType: MediaType?) : RequestBody() {
    override fun contentLength(): Long = file.length()
    override fun contentType(): MediaType? = mediaType
    override fun writeTo(sink: BufferedSink) {
        // Each write opens a fresh stream, so retries can resend the body. use closes the stream.
        FileInputStream(file).source().use(sink::writeAll)
    }
}
