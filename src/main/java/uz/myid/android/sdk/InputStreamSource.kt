/*
 * Adapts a blocking InputStream into a source that reads directly into the tail segment of a
 * Buffer. Each read checks the timeout, fills at most one segment, and then advances the segment
 * limit and the buffer size.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.io.InputStream
import okio.Buffer

class InputStreamSource(
    val input: InputStream,
    val timeout: Timeout
) : ByteSource {
    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        // A zero-byte request returns before the sign check and the timeout check, so no segment
        // is taken.
        if (byteCount == 0L) {
            return 0
        }
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Caps the read at the free room in the segment: with limit 8000 and byteCount 500,
            // only 192 bytes are requested.
            val bytesRead = input.read(
                tail.data, tail.limit, minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            )
            if (bytesRead == -1) {
                // Returns an unused segment to the pool.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Wraps the Android getsockname AssertionError in an IOException and rethrows every
            // other AssertionError unchanged.
            if (SocketErrorCheck.isAndroidGetsocknameError(e)) throw IOException(
                e
            )
            throw e
        }
    }

    @Throws(IOException::class)
    override fun close() {
        input.close()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "source($input)"
    }
}
