/*
 * Exposes a ResultChannel as a blocking InputStream. Each read returns -1 once the channel is
 * closed. When the read buffer is empty, the read blocks the calling thread until content arrives,
 * then copies bytes from that buffer. Closing the stream cancels the channel.
 */
package uz.myid.android.sdk

import java.io.InputStream
import kotlin.math.min

class BufferedInputStreamAdapter(val source: ResultChannel) : InputStream() {
    override fun close() {
        source.cancel()
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        return with(source) {
            if (isClosedForRead) return -1
            if (readBuffer.exhausted()) CoroutineLauncher.runBlocking(AwaitContentBlock(this, null))

            val available = min(readBuffer.buffer().size.toInt(), len)
            val result = readBuffer.readAtMostTo(off, off + available, b)

            // A negative read result becomes -1 only if the channel has closed; otherwise the call
            // reports 0 bytes read.
            when {
                result >= 0 -> result
                isClosedForRead -> -1
                else -> 0
            }
        }
    }

    override fun read(): Int {
        return with(source) {
            if (isClosedForRead) return -1
            if (readBuffer.exhausted()) CoroutineLauncher.runBlocking(AwaitContentBlock(this, null))

            // The byte is returned in the range 0..255, so it can never be mistaken for the -1
            // end-of-stream value.
            if (isClosedForRead) -1 else readBuffer.readByte().toUByte().toInt()
        }
    }
}
