/*
 * Serializes a value into a JSON request body. The type adapter writes through a Gson JsonWriter
 * into an OutputStreamWriter over an okio Buffer, and the buffered bytes are wrapped with a UTF-8
 * JSON media type.
 */
package uz.myid.android.sdk

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okio.Buffer

class GsonRequestBodyConverter<T>(
    private val gson: Gson,
    private val typeAdapter: TypeAdapter<T>
) : BodyConverter<T, ByteStringBody> {

    companion object  {
        private val MEDIA_TYPE: ContentMediaType =
            ContentMediaType.parse("application/json; charset=UTF-8")

        private val UTF_8: Charset = Charset.forName("UTF-8")
    }

    @Throws(IOException::class)
    override fun convert(value: T): ByteStringBody {
        val buffer = Buffer()

        val writer = OutputStreamWriter(
            BufferOutputStream(buffer),
            UTF_8
        )

        val jsonWriter = gson.newJsonWriter(writer)
        typeAdapter.write(jsonWriter, value)
        // Closing the JsonWriter flushes the writer chain into the buffer. Reading before the
        // close could miss characters still held by the writer.
        jsonWriter.close()

        // Reads the whole buffer as one ByteString, which leaves the buffer empty.
        val bytes = buffer.readByteString(buffer.size)
        return ByteStringBody(MEDIA_TYPE, bytes)
    }
}
