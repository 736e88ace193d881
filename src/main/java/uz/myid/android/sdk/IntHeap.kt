/*
 * Keeps ints in a list-backed binary max-heap where node k's children sit at 2k+1 and 2k+2, so
 * heap[0] holds the largest stored value.
 */
package uz.myid.android.sdk

/**
 * Max-heap of ints. [add] skips a value equal to the first or last stored one,
 * [poll] removes every copy of the top value and returns it.
 */
class IntHeap(capacity: Int) {

    val heap: MutableList<Int> = ArrayList()

    fun add(item: Int) {
        if (heap.isNotEmpty()) {
            if (heap[0] == item || heap[heap.size - 1] == item) {
                return
            }
        }

        // Sift-up: parents smaller than item move down into the hole at k, and item is written
        // once, where the loop stops.
        var k = heap.size
        heap.add(item)
        while (k > 0) {
            // (k+1)>>>1 minus 1 is the parent index (k-1)/2; for k=4 it gives 2-1=1.
            val parentIndex = (k + 1).ushr(1) - 1
            val parentKey = heap[parentIndex]
            if (item <= parentKey) {
                break
            }
            heap[k] = parentKey
            k = parentIndex
        }
        heap[k] = item
    }

    fun poll(): Int {
        if (heap.size <= 0) {
            error("Set is empty")
            throw NullPointerException()
        }

        // Despite its name, this holds the current maximum, and the loop keeps removing the root
        // while it still equals this value.
        var smallest = heap[0]
        while (heap.isNotEmpty() && heap[0] == smallest) {
            // Moves the last element into the root, then sifts it down by swapping with the larger
            // child while that child exceeds x.
            val x = heap.last()
            heap[0] = x
            heap.removeAt(heap.size - 1)
            val size = heap.size
            val half = heap.size.ushr(1)

            var k = 0
            while (k < half) {
                val child = (k + 1) * 2 - 1
                val c = heap[child]
                var right = child + 1

                if (right < size && heap[right] > c) {
                    val r = heap[right]
                    if (r > x) {
                        heap[k] = r
                        heap[right] = x
                        k = right
                    } else {
                        break
                    }
                } else if (c > x) {
                    heap[k] = c
                    heap[child] = x
                    k = child
                } else {
                    break
                }
            }
        }

        return smallest
    }
}
