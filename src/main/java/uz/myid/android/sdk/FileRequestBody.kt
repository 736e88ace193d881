package uz.myid.android.sdk

import java.io.File
import java.io.FileInputStream

// Тело запроса с содержимым файла
class FileRequestBody(private val file: File, private val mediaType: TimeKey?) : RequestBodyFactory() {
    /**
     * The length is read from the file at call time and must match the bytes writeTo sends.
     */
    override fun contentLength(): Long = file.length()
    override fun contentType(): TimeKey? = mediaType
    override fun writeTo(sink: ByteSink) {
        // A new stream opens on each call and use closes it, so the body can be written again.
        StreamSource(FileInputStream(file), IoTimeout.NONE).use(sink::writeAll)
    }
}
