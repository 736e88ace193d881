/*
 * Keeps an open-addressing hash table that maps non-null keys to long values, with one control
 * byte per slot packed eight to a long in a. A control byte of 128 marks an empty slot, 254 a slot
 * to reuse or relocate, 255 the sentinel just past the last slot, and 0 to 127 a filled slot
 * holding seven hash bits. insert probes eight slots per step and overwrites the value of an equal
 * key. Otherwise it claims a free slot, first reorganizing in place or growing when growthLeft is
 * zero. Keys live in b and values in c, e counts the entries, and d is both the slot count and the
 * index mask, so values like 7 or 15 are needed.
 */
package uz.myid.android.sdk

class ObjectHashSet<K> constructor(i: Int) : Gj3<K>() {
    /**
     * Entries that may still go into empty slots before insert must reorganize or grow; it is set
     * to Ed4.c(d) minus e.
     */
    var growthLeft = 0
    init {
        if (i < 0) {
            P1.n("Capacity must be a positive value.")
        }
        allocate(Ed4.f(i))
    }
    fun allocate(i: Int) {
        // A positive request is raised to at least 7 after Ed4.e; zero or less gives d = 0 with
        // Ed4.a as the control array.
        val i2 = if (i > 0) 7.coerceAtLeast(Ed4.e(i)) else 0
        d = i2
        a = if (i2 == 0) {
            Ed4.a
        } else {
            // Control bytes cover d slots, one sentinel and seven mirrored bytes, rounded up to
            // whole longs: d = 7 gives (7 + 15) & ~7 = 16 bytes in two longs, and d = 15 gives 24
            // bytes in three longs.
            LongArray(i2 + 15 and 7.inv() shr 3).also {
                WE.m(it)
            }
        }
        val m = a
        val a1 = i2 shr 3
        // Writes 255 into byte d, the sentinel after the last slot; for d = 7 that is the top byte
        // of a[0].
        m[a1] = m[a1] and (255L shl ((i2 and 7) shl 3)).inv() or
                (255L shl ((i2 and 7) shl 3))
        growthLeft = Ed4.c(d) - e
        b = arrayOfNulls(i2)
        c = LongArray(i2)
    }
    fun insert(m: Long, o: Any) {
        // Scrambles the hash: the bits above the low seven choose the start slot i2, and the low
        // seven become the tag j stored in the control byte.
        val i = o.hashCode() * -862048943
        val i1 = i xor (i shl 16)
        val i2 = i1 ushr 7
        val j = i1 and 0x7F
        val i3 = d
        var i4 = i2 and i3
        var i5 = 0
        while (true) {
            val m1 = a
            val i6 = i4 shr 3
            val i7 = (i4 and 7) shl 3
            // Reads eight control bytes from slot i4 even across two longs; when i4 is a multiple
            // of 8, i7 is 0, and shl 64 on the JVM shifts by 0, so the mask -0 shr 63 = 0 drops
            // the second word.
            val p = ((-i7.toLong() shr 63)
                    and (m1[i6 + 1] shl (64 - i7))) or (m1[i6] ushr i7)
            val q = p xor (j.toLong() * 0x0101010101010101L)
            // Byte-wise zero test on p xor the repeated tag: each byte equal to the tag gets its
            // high bit set in j2, and any false hit is rejected by the key comparison below.
            var j2 = (q - 0x0101010101010101L) and q.inv() and -0x7f7f7f7f7f7f7f80L
            while (true) {
                var i8: Int
                if (j2 != 0L) {
                    val trailingZeroCount = java.lang.Long.numberOfTrailingZeros(j2)
                    i8 = (i4 + (trailingZeroCount shr 3)) and i3
                    // A tag match with a different key is dropped by clearing its lowest set bit;
                    // an equal key falls through with i8 non-negative, so only its value is
                    // replaced and e is unchanged.
                    if (b[i8] != o) {
                        j2 = j2 and (j2 - 1)
                        continue
                    }
                } else {
                    // True only if no byte in the group is 128 (254 and 255 have bit 1 set, filled
                    // tags lack bit 7); then the key may lie further on, so probing moves ahead 8,
                    // then 16, then 24 slots. An empty byte proves the key is absent.
                    if ((p and (p.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                        i5 += 8
                        i4 = (i4 + i5) and i3
                        break
                    }
                    // findEmptySlot starts again from the hash, so it may return an earlier 254
                    // slot rather than the empty one just seen.
                    var c = findEmptySlot(i2)
                    // No room left and the slot is not a deleted one: clean up in place or grow
                    if (growthLeft == 0 && ((a[c shr 3] shr ((c and 7) shl 3)) and 0xFFL) != 254L) {
                        val a0 = d
                        run {
                            // Unsigned test of e * 32 <= d * 25: with d = 15, e = 10 gives 320 <=
                            // 375 and the table is reorganized in place, while e = 12 gives 384 >
                            // 375 and the table grows, as it always does when d is 8 or less.
                            if (a0 > 8 && (e.toLong() * 32L xor Long.MIN_VALUE) <= (a0 * 25L xor Long.MIN_VALUE)) {
                                val a2 = a
                                val d2 = d
                                val b1 = b
                                val c1 = this.c
                                Ed4.a(a2, d2)
                                var i9 = -1
                                var i10 = 0
                                // After Ed4.a runs, each slot is checked: a 128 byte is kept in i9
                                // as swap space, and only 254 bytes mark entries still to be
                                // placed.
                                while (i10 != d2) {
                                    val i11 = i10 shr 3
                                    val l7 = a2[i11]
                                    val i12 = (i10 and 7) shl 3
                                    val l8 = (l7 shr i12) and 0xFFL
                                    if (l8 == 128L) {
                                        i9 = i10++
                                        continue
                                    }
                                    if (l8 != 254L) {
                                        i10++
                                        continue
                                    }
                                    val o1 = b1[i10]
                                    val i13 = (o1?.hashCode() ?: 0) * -862048943
                                    val i14 = i13 xor (i13 shl 16)
                                    val i15 = i14 ushr 7
                                    val c2 = findEmptySlot(i15)
                                    val i16 = i15 and d2
                                    // If the slot findEmptySlot offers falls in the same
                                    // eight-slot probe group, counted from the entry's home slot
                                    // i16, as its current slot, the entry stays put and only its
                                    // tag is written.
                                    if (((c2 - i16) and d2) / 8 == ((i10 - i16) and d2) / 8) {
                                        a2[i11] = ((i14 and 0x7f).toLong() shl i12) or (a2[i11] and (255L shl i12).inv())
                                        // Refreshes the mirror after the sentinel: the last long
                                        // gets bytes 0 to 6 of a2[0] with 128 in its top byte, so
                                        // wrapped eight-byte reads see current values.
                                        a2[a2.size - 1] = (a2[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                        i10++
                                        continue
                                    }
                                    var i17 = i10
                                    val i18 = c2 shr 3
                                    val l9 = a2[i18]
                                    val i19 = (c2 and 7) shl 3
                                    val i20: Int
                                    // Target empty: the entry, key and value move there and the
                                    // old slot is set to 128, which then becomes the swap space
                                    // through i9 = i17.
                                    if (((l9 shr i19) and 0xFFL) == 128L) {
                                        a2[i18] = (l9 and (255L shl i19).inv()) or ((i14 and 0x7f).toLong() shl i19)
                                        a2[i11] = (a2[i11] and (255L shl i12).inv()) or (128L shl i12)
                                        b1[c2] = b1[i17]
                                        b1[i17] = null
                                        c1[c2] = c1[i17]
                                        c1[i17] = 0L
                                        i20 = i17
                                    } else {
                                        // Target also waits for placement: the two entries swap
                                        // through scratch slot i9, found with Ed4.b if none is
                                        // known yet, and i20 = i17 - 1 makes the loop revisit this
                                        // index, which now holds the swapped-in entry.
                                        a2[i18] = (l9 and (255L shl i19).inv()) or ((i14 and 0x7f).toLong() shl i19)
                                        if (i9 == -1) {
                                            i9 = Ed4.b(a2, i17 + 1, d2)
                                        }
                                        b1[i9] = b1[c2]
                                        b1[c2] = b1[i17]
                                        b1[i17] = b1[i9]
                                        c1[i9] = c1[c2]
                                        c1[c2] = c1[i17]
                                        c1[i17] = c1[i9]
                                        i20 = i17 - 1
                                        i17 = i9
                                    }
                                    a2[a2.size - 1] = (a2[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                    i10 = i20 + 1
                                    i9 = i17
                                }
                                growthLeft = Ed4.c(d) - e
                                return@run
                            }
                            // Growth path: keeps the old arrays, allocates the size Ed4.d(d)
                            // gives, and reinserts each filled slot (byte below 128) by hash
                            // alone, with no equality check because the keys are already distinct.
                            val d2 = Ed4.d(d)
                            val m2 = a
                            val k = b
                            val h = this.c
                            val a2 = d
                            allocate(d2)
                            val m3 = a
                            val k2 = b
                            val h2 = this.c
                            val a3 = d
                            for (i9 in 0 until a2) {
                                if (((m2[i9 shr 3] shr ((i9 and 7) shl 3)) and 0xFFL) < 128L) {
                                    val o1 = k[i9]
                                    val i10 = (o1?.hashCode() ?: 0) * -862048943
                                    val i11 = i10 xor (i10 shl 16)
                                    val c2 = findEmptySlot(i11 ushr 7)
                                    val i12 = c2 shr 3
                                    val i13 = (c2 and 7) shl 3
                                    val v = (m3[i12] and (255L shl i13).inv()) or ((i11 and 0x7f).toLong() shl i13)
                                    m3[i12] = v
                                    // Writes the same long to the mirror position: for d = 15 and
                                    // c2 = 2, ((2 - 7) & 15) + 7 = 17 selects long 2 and copies
                                    // bytes 0 to 7 into 16 to 23; for c2 = 10 it selects long 1,
                                    // the word just written.
                                    m3[(((c2 - 7) and a3) + (a3 and 7)) shr 3] = v
                                    k2[c2] = o1
                                    h2[c2] = h[i9]
                                }
                            }
                        }
                        // The slot is looked up again because the layout or size changed; i2 is
                        // unmasked, so findEmptySlot masks it with the new d.
                        c = findEmptySlot(i2)
                    }

                    e++
                    val i7a = growthLeft
                    val m7 = a
                    val i9 = c shr 3
                    val l6 = m7[i9]
                    val i10 = (c and 7) shl 3
                    // Only claiming an empty 128 slot uses up growthLeft; reusing a 254 slot
                    // leaves it unchanged.
                    growthLeft = i7a - (if (((l6 shr i10) and 0xFFL) != 128L) 0 else 1)
                    val a3 = d
                    val v = (l6 and (255L shl i10).inv()) or (j.toLong() shl i10)
                    m7[i9] = v
                    m7[(((c - 7) and a3) + (a3 and 7)) shr 3] = v
                    // The inverted index marks a newly claimed slot; it is flipped back below, so
                    // both paths store the key and value at i8.
                    i8 = c.inv()
                }
                if (i8 < 0) {
                    i8 = i8.inv()
                }
                b[i8] = o
                this.c[i8] = m
                return
            }
        }

    }

    /**
     * Returns the first slot along the hash's probe sequence whose byte has bit 7 set and bit 0
     * clear, which means 128 or 254 and excludes the 255 sentinel and filled tags. It loops until
     * it finds one, so callers need at least one such slot.
     */
    fun findEmptySlot(i: Int): Int {
        val capacity = d
        var i2 = i and capacity
        var i3 = 0
        while (true) {
            val m1 = a[i2 shr 3] ushr ((i2 and 7) shl 3) or
                    ((-((i2 and 7) shl 3).toLong() shr 63
                            ) and (a[(i2 shr 3) + 1] shl (64 - ((i2 and 7) shl 3))))
            val m2 = m1 and (m1.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (m2 != 0L) {
                return (i2 + (java.lang.Long.numberOfTrailingZeros(m2) shr 3)) and capacity
            }
            i3 = (i3 + 8)
            i2 = (i2 + i3) and capacity
        }
    }
}
