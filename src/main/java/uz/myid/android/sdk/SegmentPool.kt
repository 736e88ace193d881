/*
 * Pools Segment objects in buckets chosen by thread id, each bucket a linked stack in an
 * AtomicReference. Both recycle and take first swap in EMPTY_SEGMENT to claim a bucket, so a
 * thread that finds the bucket claimed allocates or drops a segment instead of waiting. The head
 * segment's limit holds the bucket's running byte total.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    private val MAX_SIZE = 64 * 1024 // 64 KiB.

    /**
     * Rounding 2n-1 down to a power of two makes the thread-id mask a valid index; for example, 4
     * processors give 7, which rounds down to 4.
     */
    val bucketCount = Integer.highestOneBit(
        Runtime.getRuntime().availableProcessors() * 2 - 1)

    // Placed in a bucket while a thread works on it.
    val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, false, false)

    val buckets = Array(bucketCount) { AtomicReference<Segment>() }

    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return

        val bucketIndex = (Thread.currentThread().id and (bucketCount - 1L)).toInt()
        val bucket = buckets[bucketIndex]

        val oldHead = bucket.getAndSet(EMPTY_SEGMENT)
        // Another thread is using this bucket; drop the segment.
        if (oldHead === EMPTY_SEGMENT) return

        val oldHeadSize = oldHead?.limit ?: 0
        if (oldHeadSize >= MAX_SIZE) {
            bucket.set(oldHead)
            return
        }

        segment.next = oldHead
        segment.pos = 0
        // The running total grows by 8192 per push, so an empty bucket goes from 0 to 8192, and no
        // more pushes happen once the total reaches MAX_SIZE.
        segment.limit = oldHeadSize + 8192
        bucket.set(segment)
    }

    fun take(): Segment {
        val bucketIndex = (Thread.currentThread().id and (bucketCount - 1L)).toInt()
        val bucket = buckets[bucketIndex]

        val segment = bucket.getAndSet(EMPTY_SEGMENT)

        when {
            segment === EMPTY_SEGMENT -> return Segment()
            segment == null -> {
                bucket.set(null)
                return Segment()
            }
            else -> {
                bucket.set(segment.next)
                segment.next = null
                segment.limit = 0
                return segment
            }
        }
    }
}
