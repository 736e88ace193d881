/*
 * Maps long keys to values, kept in parallel arrays sorted by key, of which the first size entries
 * are used. indexOfKey binary-searches those keys. put never changes this map; it returns a new
 * one, dropping null-valued entries as it copies.
 */
package uz.myid.android.sdk

class LongKeyMap(@JvmField val size: Int, @JvmField val keys: LongArray, @JvmField val values: Array<Any?>) {
    fun indexOfKey(key: Long): Int {
        var hi = size - 1
        if (hi == -1) {
            return -1
        }

        // A single entry is compared directly instead of searched
        if (hi == 0) {
            val first = keys[0]
            return when {
                first == key -> 0
                // A larger single key gives insertion point 0, encoded as -0 - 1 = -1; a smaller
                // one gives insertion point 1, encoded as -1 - 1 = -2.
                first > key -> -1
                else -> -2
            }
        }

        var low = 0
        while (low <= hi) {
            val mid = (low + hi).ushr(1)
            val value = keys[mid] - key
            if (value < 0L) {
                low = mid + 1
            } else {
                if (value <= 0L) {
                    return mid
                }
                hi = mid - 1
            }
        }
        // A miss encodes the insertion point p as -p - 1. For keys [10, 20, 30] and key 25, the
        // search ends with low 2, so it returns -3.
        return -low - 1
    }

    fun put(key: Long, value: Any?): LongKeyMap {
        // The new map holds only non-null entries plus the new pair, so its size is that count
        // plus one.
        val nonNullCount = values.count { it != null }
        val newSize = nonNullCount + 1
        var newKeys = LongArray(newSize)
        var newValues = arrayOfNulls<Any?>(newSize)

        var j = 0
        if (newSize > 1) {
            var i = 0
            // Copies the non-null entries before the first larger key, then inserts the new one
            while (i < newSize && j < size) {
                // For keys [10, 20, 30] with values [a, null, c], putting 25 copies 10, skips the
                // null, then inserts 25 at index 1 before 30.
                if (keys[j] > key) {
                    newKeys[i] = key
                    newValues[i] = value
                    i++

                    break
                }
                if (values[j] != null) {
                    newKeys[i] = keys[j]
                    newValues[i] = values[j]
                    i++
                }
                j++
            }

            // No larger key was found, so the new pair goes last, at index nonNullCount.
            if (j == size) {
                newKeys[nonNullCount] = key
                newValues[nonNullCount] = value
            } else {
                while (i < newSize) {
                    if (values[j] != null) {
                        newKeys[i] = keys[j]
                        newValues[i] = values[j]
                        i++
                    }
                    j++
                }
            }
        } else {
            // With no non-null entries, the result holds only this pair.
            newKeys[j] = key
            newValues[j] = value
        }
        return LongKeyMap(newSize, newKeys, newValues)
    }
}
