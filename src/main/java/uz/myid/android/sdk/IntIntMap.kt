/*
 * Open-addressing hash map from Int to Int, with keys and values in parallel arrays and one
 * control byte per slot packed eight to a long in ctrl. findIndex hashes a key and scans eight
 * control bytes at a time, and get, getOrDefault and equals resolve keys through it;
 * forEachIndexed walks occupied slots for equals, hashCode and toString.
 */
package uz.myid.android.sdk

import java.util.NoSuchElementException
import uz.myid.android.sdk.EmptyArrays.EMPTY_INTS

sealed class IntIntMap {

    @JvmField
    var capacity = 0

    @JvmField
    var size = 0

    @JvmField
    var ctrl: LongArray = emptyGroup
    @JvmField
    var keys: IntArray = EMPTY_INTS
    @JvmField
    var values: IntArray = EMPTY_INTS

    fun findIndex(key: Int): Int {
        // Scramble the key: the low 7 bits are matched against control bytes, the rest picks the first group
        val scrambled = key * -862048943
        val hash = scrambled xor (scrambled shl 16)
        val h2 = hash and 0x7F
        // capacity is used directly as the wrap mask for every probe offset and slot index.
        val mask = capacity
        var probeOffset = (hash ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val metadata = ctrl
            val slotIndex = probeOffset shr 3
            // For probeOffset 13, slotIndex is 1 and bitOffset is 40; when bitOffset is 0 the mask
            // term below zeroes the upper part, because shl by 64 would act as shl 0.
            val bitOffset = (probeOffset and 7) shl 3
            // Eight control bytes starting at probeOffset, spanning two longs when unaligned
            val group = ((metadata[slotIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63)) or
                (metadata[slotIndex] ushr bitOffset)
            // Each byte of candidates becomes zero exactly where its control byte equals h2.
            val candidates = (h2 * 0x0101010101010101L) xor group
            // The zero-byte test leaves a high bit in each such byte; it can also flag a false
            // match, which the key comparison below rejects.
            var matches = candidates.inv() and (candidates - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                // Trailing zero bits shifted right by 3 give the byte's position in the group, so
                // 23 trailing zeros means the slot at probeOffset + 2.
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == key) return index
                matches = matches and (matches - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return -1
            // The step grows by 8 on each round, so a probe starting at 5 visits 13, 29 and then
            // 53, each wrapped by the mask.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    operator fun get(key: Int): Int {
        val index = findIndex(key)
        if (index < 0) throw NoSuchElementException("Cannot find value for key $key")
        return values[index]
    }

    // Returns -1 when the key is absent
    fun getOrDefault(key: Int): Int {
        val index = findIndex(key)
        return if (index >= 0) values[index] else -1
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntIntMap) return false
        if (other.size != size) return false
        // Equal when sizes match and every entry of this map is found in other with the same
        // value, whatever the slot order.
        forEachIndexed { _, key, value ->
            val index = other.findIndex(key)
            if (index < 0 || value != other.values[index]) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // Summing key xor value per entry makes the result independent of slot order, in line with
        // equals.
        forEachIndexed { _, key, value ->
            result += key.hashCode() xor value.hashCode()
        }
        return result
    }

    override fun toString(): String {
        if (size == 0) return "{}"
        val sb = StringBuilder("{")
        var count = 0
        forEachIndexed { _, key, value ->
            sb.append(key).append("=").append(value)
            if (++count < size) sb.append(", ")
        }
        sb.append('}')
        return sb.toString()
    }

    // Visits every occupied slot, group by group
    private inline fun forEachIndexed(block: (index: Int, key: Int, value: Int) -> Unit) {
        val k = keys
        val v = values
        val metadata = ctrl
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // Groups holding only empty or deleted slots are skipped
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // bitCount is 8 for every long before lastIndex and 7 at lastIndex, where
                // (0).inv() ushr 31 gives 1.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    // A control byte below 0x80 marks an occupied slot.
                    if ((slot and 0xFFL) < 0x80L) {
                        val index = (i shl 3) + j
                        block(index, k[index], v[index])
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) return
            }
        }
    }
}
