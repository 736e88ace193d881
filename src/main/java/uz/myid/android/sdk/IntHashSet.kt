/*
 * Backs an integer hash set with a metadata array of control bytes, packed eight to a long and
 * read eight at a time. The constructor sizes it through allocate, which sets capacity, metadata,
 * a sentinel byte, growthLimit and elements. findSlot then uses the key as its own hash and probes
 * group by group for the first empty slot.
 */
package uz.myid.android.sdk

internal class IntHashSet(expectedSize: Int) : AbstractHashSet() {
    @JvmField
    var growthLimit = 0

    init {
        if (expectedSize < 0) {
            // A negative expectedSize fails here, before anything is allocated.
            SdkUtils2.fail("Capacity must be a positive value.")
        }

        allocate(expectedSize.bucketsForCapacity())
    }

    // Probes groups of 8 control bytes until one holds an empty slot
    fun findSlot(key: Int): Int {
        // capacity serves directly as the index mask, so probing wraps around with a bitwise and.
        val mask = capacity
        var index = key and mask
        var step = 0
        while (true) {
            val metadata = this.metadata
            val slot = index shr 3
            val offset = (index and 7) shl 3
            // Reads eight bytes starting at index, even across two longs; for index 13, slot is 1
            // and offset is 40. When offset is 0 the mask term clears the left part, because a
            // shift by 64 would leave the word unchanged.
            val group = ((metadata[slot + 1] shl (64 - offset)) and (-offset.toLong() shr 63)) or
                (metadata[slot] ushr offset)
            // High bit of every control byte that marks an empty slot (mask 0x8080808080808080)
            val empty = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (empty != 0L) {
                // Trailing zero bits divided by 8 give the byte within the group; for index 13
                // with the empty byte at position 2, the result is 15.
                return (index + (empty.countTrailingZeroBits() shr 3)) and mask
            }
            // The step grows by 8 each round, so successive groups start 8, 24 and 48 past the
            // first.
            step += 8
            index = (index + step) and mask
        }
    }

    fun allocate(numBuckets: Int) {
        // Zero buckets gives capacity 0 and shared emptyMetadata; otherwise capacity is at least
        // 7.
        val logicalCapacity = if (numBuckets > 0) maxOf(7, numBuckets.normalizeCapacity()) else 0
        capacity = logicalCapacity
        val metadata = if (logicalCapacity == 0) {
            emptyMetadata
        } else {
            // For capacity 7 this gives (22 and not 7) shr 3, which is 2 longs.
            LongArray(((logicalCapacity + 15) and 7.inv()) shr 3).also { ArrayUtils.fill(it) }
        }
        this.metadata = metadata
        val n = logicalCapacity shr 3
        // Selects the byte at position logicalCapacity; for capacity 7 that is the top byte of
        // metadata[0].
        val sentinelMask = 255L shl ((logicalCapacity and 7) shl 3)

        // Make sentinel control byte reachable
        metadata[n] = (metadata[n] and sentinelMask.inv()) or sentinelMask

        // The room left before growth is the maximum load for capacity minus the elements already
        // held.
        growthLimit = capacity.maxLoadFor() - size
        elements = LongArray(logicalCapacity)
    }
}
