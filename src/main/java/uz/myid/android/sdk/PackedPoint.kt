/*
 * Two 32-bit ints packed into one Long; toString and withParts treat the high half as x.
 */
package uz.myid.android.sdk

@JvmInline
value class PackedPoint(val packed: Long) {
    override fun toString(): String {
        // Masking the low half before toInt keeps a negative y, so low bits 0xFFFFFFFF read as -1.
        val x = (packed shr Int.SIZE_BITS).toInt()
        val y = (packed and 0xFFFFFFFFL).toInt()
        return "($x, $y)"
    }

    operator fun plus(other: PackedPoint): PackedPoint {
        val lx = (packed and 0xFFFFFFFFL).toInt()
        val ly = (packed shr Int.SIZE_BITS).toInt()
        val rx = (other.packed and 0xFFFFFFFFL).toInt()
        val ry = (other.packed shr Int.SIZE_BITS).toInt()
        val x = lx + rx
        val y = ly + ry
        // Each half is added to its own half with 32-bit wrap, and the mask keeps low-half sign
        // bits out of the high half; (1, 2) + (3, 4) gives (4, 6).
        return PackedPoint((x.toLong() and 0xFFFFFFFFL) or (y.toLong() shl Int.SIZE_BITS))
    }

    operator fun minus(other: PackedPoint): PackedPoint {
        val lx = (packed and 0xFFFFFFFFL).toInt()
        val ly = (packed shr Int.SIZE_BITS).toInt()
        val rx = (other.packed and 0xFFFFFFFFL).toInt()
        val ry = (other.packed shr Int.SIZE_BITS).toInt()
        val x = lx - rx
        val y = ly - ry
        // Same per-half layout as plus, so (4, 6) - (3, 4) gives (1, 2).
        return PackedPoint((x.toLong() and 0xFFFFFFFFL) or (y.toLong() shl Int.SIZE_BITS))
    }

    // x is stored in the high 32 bits, y in the low 32 bits
    fun withParts(
        x: Int = (packed shr Int.SIZE_BITS).toInt(),
        y: Int = (packed and 0xFFFFFFFFL).toInt()
    ): PackedPoint {
        // Omitted parts keep their current value, so withParts(y = 9) on (1, 2) gives (1, 9).
        return PackedPoint((y.toLong() and 0xFFFFFFFFL) or (x.toLong() shl Int.SIZE_BITS))
    }
}
