/*
 * Wraps an Int whose 32 bits are read as unsigned for ordering and printing.
 */
package uz.myid.android.sdk

internal class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    override operator fun compareTo(other: UnsignedInt): Int {
        // Flipping the sign bit maps unsigned order onto signed order, so -1 (4294967295) sorts
        // above 1.
        return (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        return other is UnsignedInt && value == other.value
    }

    override fun hashCode(): Int = value

    override fun toString(): String {
        return value.toLong().and(0xFFFF_FFFFL).toString()
    }

    companion object
}
