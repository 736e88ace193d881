/*
 * A segment of bytes in a circular doubly linked list, readable from pos up to limit. Owners may
 * append; shared copies point at the same array, and writeTo moves bytes from one segment into an
 * owning sink.
 */
package uz.myid.android.sdk

class BufferSegment2(data: ByteArray, pos: Int, limit: Int, shared: Boolean, owner: Boolean) {
    val data: ByteArray
    var pos: Int = 0
    var limit: Int = 0
    var shared: Boolean = false
    val owner: Boolean
    var next: BufferSegment2? = null
    var prev: BufferSegment2? = null

    constructor() : this(ByteArray(8192), 0, 0, false, true) {}

    init {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = owner
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was alone in the ring.
     */
    fun pop(): BufferSegment2? {
        val result = if (next === this) null else next
        prev!!.next = next
        next!!.prev = prev
        next = null
        prev = null
        return result
    }

    fun push(segment: BufferSegment2) {
        segment.prev = this
        segment.next = next
        next!!.prev = segment
        next = segment
    }

    /**
     * Marks this segment shared and returns a non-owning view of the same array and range.
     */
    fun sharedCopy(): BufferSegment2 {
        shared = true
        return BufferSegment2(data, pos, limit, true, false)
    }

    fun writeTo(sink: BufferSegment2, byteCount: Int) {
        check(sink.owner) { "only owner can write" }
        val sinkData = sink.data
        val newLimit = sink.limit + byteCount
        if (newLimit > 8192) {
            if (sink.shared) {
                throw IllegalArgumentException()
            }
            // Example: with pos 100, limit 8000 and 200 bytes to write, 8200 exceeds 8192 but 8100
            // fits, so 7900 bytes move to the front and the write lands at 7900.
            if (newLimit - sink.pos > 8192) {
                throw IllegalArgumentException()
            }
            // Move the sink's unread bytes to the front to make room
            sinkData.copyInto(sinkData, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        data.copyInto(sinkData, sink.limit, pos, pos + byteCount)
        sink.limit += byteCount
        pos += byteCount
    }
}
