package uz.myid.android.sdk

class TripleSorter(
    initialCapacity: Int
) {
    /**
     * Flat storage: entries are packed back to back, three or four ints each.
     */
    private var data = IntArray(initialCapacity)
    private var size = 0

    /** Appends a triple whose first two values are offset by the third. */
    fun addTriple(commandTriple: Int, dst: Int, distance: Int) {
        val startIndex = size
        val endIndex = startIndex + 3

        // Grows by doubling when the next entry would reach the end, or further if doubling
        // is not enough to hold it.
        if (endIndex >= data.size) {
            data = data.copyOf(maxOf(data.size * 2, endIndex + 1))
        }

        // Example: (10, 20, 5) is stored as 15, 25, 5.
        data[startIndex] = commandTriple + distance
        data[startIndex + 1] = dst + distance
        data[startIndex + 2] = distance
        size = endIndex
    }

    /** Appends four values as they are. */
    fun addQuad(lz_dst: Int, dst: Int, distance: Int, lz_src_plus: Int) {
        val startIndex = size
        val endIndex = startIndex + 4

        if (endIndex >= data.size) {
            data = data.copyOf(maxOf(data.size * 2, endIndex + 1))
        }

        data[startIndex] = lz_dst
        data[startIndex + 1] = dst
        data[startIndex + 2] = distance
        data[startIndex + 3] = lz_src_plus
        size = endIndex
    }

    /** Quicksorts the triples in [start, end] by their first, then second value. */
    fun sortRange(start: Int, end: Int) {
        if (start >= end) return

        // i trails one triple behind the last entry found not greater than the pivot.
        var i = start - 3
        var j = start

        while (j < end) {
            if (data[j] < data[end] || data[j] == data[end] && data[j + 1] <= data[end + 1]) {
                i += 3
                swapTriples(i, j)
            }

            j += 3
        }

        // Puts the pivot right after the smaller run, then recurses on each side, skipping the
        // pivot at i + 3.
        swapTriples(i + 3, end)
        sortRange(start, i)
        sortRange(i + 6, end)
    }

    fun swapTriples(a: Int, b: Int) {
        var tmp = data[a]
        data[a] = data[b]
        data[b] = tmp
        tmp = data[a + 1]
        data[a + 1] = data[b + 1]
        data[b + 1] = tmp
        tmp = data[a + 2]
        data[a + 2] = data[b + 2]
        data[b + 2] = tmp
    }
}
