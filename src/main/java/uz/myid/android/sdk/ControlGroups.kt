package uz.myid.android.sdk

import androidx.collection.MutableScatterMap as OpenHashMap

// Метаданные пустой таблицы: все байты первой группы 0x80 (EMPTY), затем группа из байтов 0xFF
@JvmField
val emptyGroup: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f80L, -1L)

@Suppress("unused")
private val emptyHashMap = OpenHashMap<Any?, Any?>(0)

fun convertSpecialToEmptyAndFullToDeleted(metadata: LongArray, capacity: Int) {
    // Rounds up to whole 8-byte groups; for example, capacity 15 gives 2 groups.
    val groupCount = (capacity + 7) shr 3
    for (i in 0 until groupCount) {
        // Keeps only the high bit of each byte.
        val specialBits = metadata[i] and -0x7f7f7f7f7f7f7f80L
        // Each byte with its high bit set becomes 0x80, and each clear byte becomes 0xFE. No carry
        // crosses bytes because 0x7F + 0x01 fits in one byte.
        metadata[i] = -0x101010101010102L and (specialBits.inv() + (specialBits ushr 7))
    }

    val size = metadata.size
    metadata[size - 2] = (metadata[size - 2] and 0xFFFFFFFFFFFFFFL) or -0x100000000000000L // старший байт — маркер конца (0xFF)
    // The mirrored first group means reads running past the end see the start of the table.
    metadata[size - 1] = metadata[0] // копируем первую группу в конец
}

// если байт слота = 0x80 (EMPTY), значит слот пустующий
fun findFirstEmptySlot(metadata: LongArray, start: Int, end: Int): Int {
    var i = start
    while (i < end) {
        // Slot i is the byte at bit offset 8*(i%8) of long i/8.
        if (((metadata[i shr 3] shr ((i and 7) shl 3)) and 0xFF) == 0x80L) {
            return i
        }
        ++i
    }
    return -1
}

fun maxLoadFor(capacity: Int) = when {
    // For example, capacity 7 allows 6 entries and capacity 15 allows 14.
    capacity == 7 -> 6
    else -> capacity - capacity / 8 // 87.5 % load factor
}

fun growthCapacityFor(capacity: Int): Int = when {
    capacity == 0 -> 6
    else -> capacity * 2 + 1
}

/** Маска из единиц, покрывающая все биты до старшего установленного бита [value] включительно */
fun lowerBitMask(value: Int): Int = if (value > 0) -1 ushr Integer.numberOfLeadingZeros(value) else 0

fun bucketsForCapacity(capacity: Int): Int = when {
    // For example, capacity 7 gives 8 buckets and capacity 15 gives 17.
    capacity == 7 -> 8
    else -> capacity + (capacity - 1) / 7
}
