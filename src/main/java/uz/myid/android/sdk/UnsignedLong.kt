/*
 * Wraps a Long read as an unsigned 64-bit value, giving it unsigned ordering and unsigned decimal
 * text. Equality and hashing use the raw bits.
 */
package uz.myid.android.sdk

class UnsignedLong(val value: Long) : Comparable<uz.myid.android.sdk.UnsignedLong> {
    override fun compareTo(other: uz.myid.android.sdk.UnsignedLong): Int {
        // Flipping the sign bit maps unsigned order onto signed order; for example, -1 becomes
        // Long.MAX_VALUE and so ranks above 0.
        return (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        return (other is uz.myid.android.sdk.UnsignedLong) && value == other.value
    }

    override fun hashCode(): Int {
        return hashLong(value)
    }

    override fun toString(): String {
        val v = value
        if (v >= 0) return v.toString()
        // Unsigned division by 10: halve with a logical shift, divide, then correct the remainder
        val a = v ushr 1
        // For -1, a is 9223372036854775807, q is 1844674407370955160 and r is 15, which yields
        // 18446744073709551615.
        val q = a / 10 shl 1
        val r = v - q * 10
        if (r >= 10) return "${q + 1}${r - 10}"
        return "$q$r"
    }

    companion object {
        @JvmStatic
        @Suppress("NOTHING_TO_INLINE")
        inline fun hashLong(value: Long): Int {
            val hash = value xor value.ushr(32)
            return hash.toInt()
        }

    }
}
