package uz.myid.android.sdk

import okio.ByteString

/**
 * BitString is represented as byte array by [byteString] property and number of unused bits in the last byte
 */
class BitString(val unusedBitsCount: Int, val byteString: ByteString) {
    /**
     * Equal only when both the bytes and the unused-bit count match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitString) return false
        if (byteString != other.byteString) return false
        return unusedBitsCount == other.unusedBitsCount
    }

    /**
     * Hash combines the same two fields equals compares.
     */
    override fun hashCode(): Int = byteString.hashCode() * 31 + unusedBitsCount

    override fun toString(): String = "BitString(byteString=$byteString, unusedBitsCount=$unusedBitsCount)"
}
