/*
 * Reads ahead in a buffered upstream without consuming it, copying bytes from the upstream's
 * buffer starting at its own position. The remembered head segment and offset let a read detect
 * that the upstream was consumed meanwhile and fail rather than return shifted bytes.
 */
package uz.myid.android.sdk

import java.io.IOException
import okio.Buffer

internal class PeekSource(private val upstream: BufferedSource) : ByteSource {
  private val buffer: Buffer = upstream.buffer()
  private var expectedSegment: BufferSegment2? = buffer.head
  private var expectedSegmentPos: Int = expectedSegment?.pos ?: -1
  private var closed: Boolean = false
  private var position: Long = 0

  @Throws(IOException::class)
  override fun read(sink: Buffer, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }

    check(
        expectedSegment == null || expectedSegment === buffer.head && expectedSegmentPos == buffer.head!!.pos) {
      "Peek source is invalid because upstream source was used"
    }

    if (byteCount == 0L) return 0L
    // Requires at least one byte beyond what was already peeked; false means end of stream.
    if (!upstream.request(position + 1)) return -1L

    if (expectedSegment == null && buffer.head != null) {
      expectedSegment = buffer.head
      expectedSegmentPos = buffer.head!!.pos
    }

    // Example: with 10 bytes buffered, position 4 and byteCount 100, it copies 6 bytes and moves
    // position to 10.
    val bytesToRead = minOf(byteCount, buffer.size - position)
    buffer.copyTo(position, bytesToRead, sink)
    position += bytesToRead
    return bytesToRead
  }

  override fun timeout(): Timeout = upstream.timeout()

  override fun close() {
    closed = true
  }
}
