/*
 * Adapts an okio Buffer as a java.io OutputStream that writes single bytes and array slices into
 * the buffer, while close and flush do nothing.
 */
package uz.myid.android.sdk

import java.io.OutputStream
import okio.Buffer

class BufferOutputStream(val buffer: Buffer) : OutputStream() {

    override fun close() = Unit

    override fun flush() = Unit

    override fun toString() = "${buffer}.outputStream()"

    override fun write(data: ByteArray, off: Int, len: Int) {
        buffer.writeBytes(off, len, data)
    }

    override fun write(b: Int) {
        buffer.writeByte(b)
    }
}
