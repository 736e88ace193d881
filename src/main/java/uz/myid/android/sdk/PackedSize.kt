/*
 * Wraps one Long that packs two Ints, and compares, hashes and formats by that Long alone.
 */
package uz.myid.android.sdk

class PackedSize(val packed: Long) {

    override fun toString(): String = format(packed)

    override fun hashCode(): Int = packed.hashCode()

    override fun equals(other: Any?): Boolean = equalsPacked(packed, other)

    companion object {

        @JvmStatic
        fun equalsPacked(l: Long, o: Any?): Boolean =
            o is PackedSize && l == o.packed

        @JvmStatic
        fun packedEquals(l1: Long, l2: Long): Boolean = l1 == l2

        // Width is held in the high 32 bits.
        @JvmStatic
        fun packedWidth(l: Long): Int = (l shr 32).toInt()

        // Height is held in the low 32 bits.
        @JvmStatic
        fun packedHeight(l: Long): Int = l.toInt()

        @JvmStatic
        fun format(l: Long): String =
            "${(l shr 32).toInt()} x ${l.toInt()}"
    }
}
