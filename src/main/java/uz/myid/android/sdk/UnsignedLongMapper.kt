/*
 * Applies mapper to the low 32 bits of a PackedSize and leaves the high 32 bits unchanged.
 */
package uz.myid.android.sdk

class UnsignedLongMapper(val mapper: (Int) -> Int) : (PackedSize) -> PackedSize {

    override fun invoke(packed: PackedSize): PackedSize {
        val data = packed.packed
        val size = (data and 0xffffffffL).toInt()
        val unknownFields = (data shr 32).toInt()
        val newSize = mapper(size)
        // Masking keeps a negative newSize from spilling into the high half.
        val newData = (unknownFields.toLong() shl 32) or (newSize.toLong() and 0xffffffffL)
        return PackedSize(newData)
    }
}
