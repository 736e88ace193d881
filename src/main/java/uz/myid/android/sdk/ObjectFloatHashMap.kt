/*
 * Float-valued map keyed by Key. allocate sizes a long array a, an object array b and a float
 * array c from the requested capacity and writes the marker byte; findSlot scans a; resetTable
 * clears in place. Both allocate and resetTable recompute threshold once d and e are current.
 */
package uz.myid.android.sdk

class ObjectFloatHashMap<Key> : sj3<Key>() {
    var threshold = 0

    init {
        allocate(Ed4.f(6))
    }

    fun resetTable() {
        e = 0

        if (a !== Ed4.a) {
            WE.m(a)
            // Restore the marker byte that follows the last slot.
            val controls = a
            val index = d shr 3
            val mask = 255L shl ((d and 7) shl 3)
            controls[index] = controls[index] and mask.inv() or mask
        }

        WE.k(
            0,
            d,
            null,
            b,
        )

        threshold = Ed4.c(d) - e
    }

    fun findSlot(hash: Int): Int {
        var index = hash and d
        var step = 0

        // Probes eight metadata bytes at a time for the first free slot.
        while (true) {
            val metadata = a
            val slot = index shr 3
            val shift = (index and 7) shl 3
            val low = metadata[slot] ushr shift
            // Reads eight bytes from this position across two longs; the sign-fill term is zero
            // when shift is 0, since a JVM shift by 64 acts as 0 and would wrongly OR in the next
            // long.
            val bucket = ((metadata[slot + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low
            val match = bucket and (bucket.inv() shl 7) and -0x7f7f7f7f7f7f7f80L

            if (match != 0L) {
                // Trailing zeros over 8 gives the byte offset of the first match: 23 shr 3 = 2
                // yields index + 2, wrapped by d.
                return (index + (java.lang.Long.numberOfTrailingZeros(match) shr 3)) and d
            }

            step += 8

            index = (index + step) and d
        }
    }

    fun allocate(capacity: Int) {
        val buckets = if (capacity > 0) {
            maxOf(7, Ed4.e(capacity))
        } else {
            0
        }

        d = buckets

        val controls = if (buckets == 0) Ed4.a
        else LongArray(((buckets + 15) and 7.inv()) shr 3).also { controls ->
            WE.m(controls)
        }
        a = controls

        val index = buckets shr 3
        val mask = 255L shl ((buckets and 7) shl 3)
        controls[index] = controls[index] and mask.inv() or mask

        threshold = Ed4.c(d) - e

        b = arrayOfNulls<Any>(buckets)
        c = FloatArray(buckets)
    }
}
