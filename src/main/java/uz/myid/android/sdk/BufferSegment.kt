/*
 * Holds one chunk of bytes in a doubly linked chain, with unread bytes between pos and limit. The
 * no-arg constructor makes an owner with its own 8192-byte array. Shared copies reuse that array,
 * are not owners, and register with a tracker kept in source.
 */
package uz.myid.android.sdk

internal class BufferSegment {
    val data:ByteArray
    var pos:Int = 0
    var limit:Int = 0
    var next:BufferSegment? = null
    var prev:BufferSegment? = null
    var owner:Boolean
    var source: AbstractValueDecoder?

    fun writableSize():Int = data.size - limit
    fun readableSize():Int = limit - pos
    /**
     * Unlinks this segment, joins its neighbours to each other, and returns the former next, or
     * null when this was the tail.
     */
    fun pop():BufferSegment?{
        val n = next

        val p = prev
        if(p != null) p.next = next
        val n2 = next
        if(n2 != null) n2.prev = prev

        next = null
        prev = null
        return n
    }

    /**
     * Inserts segment directly after this one, before the old next.
     */
    fun push(segment: BufferSegment) {
        segment.prev = this
        segment.next = next

        val f = next
        if(f != null) f.prev = segment
        next = segment
    }
    constructor(){
        data = ByteArray(8192)
        owner = true
        source = null
    }
    constructor(data:ByteArray, pos:Int, limit:Int, source: AbstractValueDecoder?){
        this.data = data
        this.pos = pos
        this.limit = limit
        this.source = source

        owner = false
    }

    /**
     * Creates the tracker lazily on the first copy, so the original and all copies share one
     * tracker and one data array.
     */
    fun sharedCopy():BufferSegment{
        var s = source
        if(s == null){
            s = SegmentCopyTracker()
            source = s
        }

        val pos = this.pos
        val limit = this.limit
        s.addCopy()
        return BufferSegment(data, pos, limit, s)
    }

    fun writeTo(sink: BufferSegment, i: Int) {
        if (!sink.owner) throw IllegalStateException("only owner can write")

        val i1 = sink.limit + i
        val a = sink.data

        // end of the buffer reached
        if (i1 > 8192) {
            val d = sink.source
            if (d != null && d.isShared()) throw IllegalArgumentException()

            val c = sink.limit

            val b = sink.pos
            // Example: sink pos 200, limit 8000, i 300 needs 8100 bytes, so the sink compacts to
            // pos 0, limit 7800, and ends at 8100; with pos 100 it would need 8200 and throws.
            if (c + i - b > 8192) throw IllegalArgumentException()

            ArrayUtils.copy(a, 0, a, b, c)

            sink.limit -= sink.pos
            sink.pos = 0
        }

        var c = sink.limit
        var b = pos
        ArrayUtils.copy(data, c, a, b, b+ i)

        sink.limit += i
        pos += i
    }

}
