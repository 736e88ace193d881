/*
 * Float set using open addressing, with control bytes packed eight to a Long; a byte below 128
 * marks a full slot whose value sits at the same index in slots. Each walk covers groups 0 through
 * control.size - 2 and skips all of them when control has fewer than two Longs, so an empty set
 * counts 0, hashes to 0 and prints "[]". equals compares counts, then probes other for each
 * element of this.
 */
package uz.myid.android.sdk

// The high bit of every byte in a group (0x8080808080808080)
private const val ALL_HIGH_BITS = -0x7f7f7f7f7f7f7f80L

// Open-addressing float set: [control] holds one metadata byte per entry of [slots]
abstract class FloatHashSet {

    // Used as the probe mask over [slots]
    var size = 0
    var control = emptyGroup
    var slots = FloatArrays.empty

    // Number of full slots, read from the control bytes
    private fun elementCount(): Int {
        val control = this.control
        val lastIndex = control.size - 2
        var count = 0
        for (groupIndex in 0..lastIndex) {
            var group = control[groupIndex]
            // Gives 8 for earlier groups and 7 for the last: with lastIndex 2, group 1 gives 8 -
            // (0 ushr 31) = 8 and group 2 gives 8 - (-1 ushr 31) = 7.
            val slotsInGroup = 8 - ((groupIndex - lastIndex).inv() ushr 31)
            for (j in 0 until slotsInGroup) {
                if ((group and 0xffL) < 128L) {
                    count++
                }
                group = group shr 8
            }
        }
        return count
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is FloatHashSet) {
            return false
        }
        // With equal counts, finding every element of this in other is enough, so other is never
        // walked.
        if (other.elementCount() != elementCount()) {
            return false
        }
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) {
                var group = control[groupIndex]
                // Skip groups in which every slot is empty or deleted
                if ((group.inv() shl 7) and group and ALL_HIGH_BITS != ALL_HIGH_BITS) {
                    val slotsInGroup = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until slotsInGroup) {
                        if ((group and 0xffL) < 128L) {
                            val element = slots[(groupIndex shl 3) + j]
                            // Look the element up in the other set
                            val hash = element.toBits() * -862048943
                            // For spread 0x1234 and mask 15, h2 is 0x34 and probing starts at
                            // (4660 ushr 7) and 15 = 4.
                            val spread = hash xor (hash shl 16)
                            val h2 = spread and 0x7f
                            val mask = other.size
                            var probeIndex = (spread ushr 7) and mask
                            var probeOffset = 0
                            probe@ while (true) {
                                val otherControl = other.control
                                // The eight bytes from probeIndex may straddle two Longs:
                                // probeIndex 11 takes bytes 3..7 of control[1] and bytes 0..2 of
                                // control[2].
                                val groupStart = probeIndex shr 3
                                // When shift is 0 the mask term is zero, because a Long shl 64
                                // shifts by 0 and would otherwise OR in the whole next Long.
                                val shift = (probeIndex and 7) shl 3
                                val probeGroup = (otherControl[groupStart] ushr shift) or
                                    ((otherControl[groupStart + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
                                // XOR zeroes the bytes equal to h2, and the subtract-and-mask step
                                // sets their high bits; each candidate is then confirmed against
                                // the slot value.
                                val diff = (h2 * 0x0101010101010101L) xor probeGroup
                                var matches = (diff - 0x0101010101010101L) and diff.inv() and ALL_HIGH_BITS
                                while (matches != 0L) {
                                    // The byte offset is the lowest set bit divided by 8: bit 23
                                    // with probeIndex 14 and mask 15 gives (14 + 2) and 15 = 0.
                                    val index = (probeIndex + (matches.countTrailingZeroBits() shr 3)) and mask
                                    if (other.slots[index] != element) {
                                        matches = matches and (matches - 1L)
                                        continue
                                    }
                                    if (index >= 0) {
                                        break@probe
                                    }
                                    return false
                                }
                                // An empty slot in the probed group means the element is absent
                                if ((probeGroup.inv() shl 6) and probeGroup and ALL_HIGH_BITS != 0L) {
                                    return false
                                }
                                // Steps grow by 8 each round, so from 4 with mask 15 it visits 4,
                                // 12, 12, 4; the loop exits only on a match or an empty byte.
                                probeOffset += 8
                                probeIndex = (probeIndex + probeOffset) and mask
                            }
                        }
                        group = group shr 8
                    }
                    if (slotsInGroup != 8) {
                        return true
                    }
                }
                if (groupIndex == lastIndex) {
                    return true
                }
                groupIndex++
            }
        }
        return true
    }

    final override fun hashCode(): Int {
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        var hash = 0
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) {
                var group = control[groupIndex]
                if ((group.inv() shl 7) and group and ALL_HIGH_BITS != ALL_HIGH_BITS) {
                    val slotsInGroup = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until slotsInGroup) {
                        if ((group and 0xffL) < 128L) {
                            // The sum ignores slot order, so equal sets hash alike; overflow
                            // wraps.
                            hash += slots[(groupIndex shl 3) + j].toBits()
                        }
                        group = group shr 8
                    }
                    if (slotsInGroup != 8) {
                        return hash
                    }
                }
                if (groupIndex == lastIndex) {
                    return hash
                }
                groupIndex++
            }
        }
        return hash
    }

    final override fun toString(): String {
        val builder = StringBuilder()
        builder.append("[")
        val slots = this.slots
        val control = this.control
        val lastIndex = control.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            var written = 0
            while (true) {
                var group = control[groupIndex]
                if ((group.inv() shl 7) and group and ALL_HIGH_BITS != ALL_HIGH_BITS) {
                    val slotsInGroup = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (j in 0 until slotsInGroup) {
                        if ((group and 0xffL) < 128L) {
                            val element = slots[(groupIndex shl 3) + j]
                            if (written == -1) {
                                builder.append("...")
                                return builder.toString()
                            }
                            if (written != 0) {
                                builder.append(", ")
                            }
                            // Elements print in slot order, so {1.0, 2.5} may appear as "[2.5,
                            // 1.0]".
                            builder.append(element)
                            written++
                        }
                        group = group shr 8
                    }
                    if (slotsInGroup != 8) {
                        break
                    }
                }
                if (groupIndex == lastIndex) {
                    break
                }
                groupIndex++
            }
        }
        builder.append("]")
        return builder.toString()
    }
}
