/*
 * Declares a byte source that callers first query or demand buffered bytes from, then decode as
 * text, integers, byte strings or arrays, or move to a sink. Every read and check may throw
 * IOException.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset
import okio.Buffer

/**
 * Extending ReadableByteChannel means an implementation must also serve read(ByteBuffer), isOpen
 * and close from java.nio.
 */
interface BufferedSource : NoOpSink, ReadableByteChannel {
    val buffer: Buffer

    @Throws(IOException::class)
    fun request(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun require(byteCount: Long)

    @Throws(IOException::class)
    fun exhausted(): Boolean

    @get:SerializationConstructor
    val peekBuffer: Buffer

    /**
     * Returns a separate PeekSource rather than reading from this one.
     */
    fun peek(): PeekSource

    @Throws(IOException::class)
    fun readUtf8Line(byteCount: Long): String

    @Throws(IOException::class)
    fun readString(charset: Charset): String

    @get:Throws(IOException::class)
    val utf8: String

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun readShortLe(): Short

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readIntLe(): Int

    @Throws(IOException::class)
    fun readLongLe(): Long

    @Throws(IOException::class)
    fun readByteString(byteCount: Long): ByteString

    @Throws(IOException::class)
    fun readByteArray(): ByteArray

    @Throws(IOException::class)
    fun readAll(sink: ByteString): Long

    @Throws(IOException::class)
    fun transferTo(sink: DataSink): Long

    /**
     * Exposes the source as a java.io.InputStream for code that needs that type.
     */
    val inputStream: InputStream

    /**
     * Returns an Int index chosen by matching against the given Options.
     */
    @Throws(IOException::class)
    fun select(options: Options): Int

    @Throws(IOException::class)
    fun bytesRemaining(): Long

    @Throws(IOException::class)
    fun skip(byteCount: Long)
}
