/*
 * Stores up to ten int slots with a bitmask of which slots were set, so an unset slot is distinct
 * from one set to zero. Indices outside 0..9 are ignored.
 */
package uz.myid.android.sdk

class SlotBitmap {
    val values = IntArray(10)
    var mask: Int = 0

    fun put(slot: Int, value: Int) {
        if (slot in values.indices) {
            mask = mask or (1 shl slot)
            values[slot] = value
        }
    }

    // Value of slot 7 if it was set, otherwise 65535
    fun getSlotOrMax(): Int {
        return if ((mask and 0x80) != 0) values[7] else 65535
    }

    fun mergeFrom(other: SlotBitmap) {
        for (i in values.indices) {
            if ((other.mask and (1 shl i)) != 0) {
                put(i, other.values[i])
            }
        }
    }
}
