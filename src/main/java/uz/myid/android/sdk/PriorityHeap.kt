/*
 * Implements a binary min-heap in a growable array where each node stores its own slot index, so
 * any node can be removed in logarithmic time without a search. The size lives in a volatile field
 * that is accessed only through an atomic field updater. Add attaches a node with
 * handleEvent(this) and sifts it up. Removal detaches it with handleEvent(null) and sets its index
 * to -1. Only remove takes the heap's lock, and add and removeAt take none themselves.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class PriorityHeap<T>
        where T : IndexedNode,
              T : Comparable<T> {

    // Read and written only through sizeUpdater.
    @Volatile
    private var `_size$volatile` = 0

    /**
     * The array is allocated on the first add with room for 4 and doubled when full, and the slots
     * from size onward are null.
     */
    @JvmField
    var elements: Array<T?>? = null

    fun add(node: T) {
        node.handleEvent(this)
        var elements = elements
        if (elements == null) {
            @Suppress("UNCHECKED_CAST")
            elements = arrayOfNulls<IndexedNode>(4) as Array<T?>
            this.elements = elements
        } else if (sizeUpdater.get(this) >= elements.size) {
            elements = elements.copyOf(sizeUpdater.get(this) * 2)
            this.elements = elements
        }

        val i = sizeUpdater.get(this)
        sizeUpdater.set(this, i + 1)
        elements!![i] = node
        node.index = i
        siftUp(i)
    }

    fun remove(node: IndexedNode) {
        synchronized(this) {
            if (node.node != null) {
                removeAt(node.index)
            }
        }
    }

    /**
     * The size is decremented first, so size then indexes the last node. That node is moved into
     * the given slot and sifted, and the detached node ends up in the last slot. For example, with
     * [1,3,2,5], removeAt(1) swaps in 5 to give [1,5,2,3], nothing moves, and 3 is returned.
     */
    fun removeAt(position: Int): T {
        var i = position
        val elements = elements!!

        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        if (i >= sizeUpdater.get(this)) {
            // The element being removed is rightmost, so we are done.
            val last = elements[sizeUpdater.get(this)]!!
            last.handleEvent(null)
            last.index = -1
            elements[sizeUpdater.get(this)] = null
            return last
        }

        // Move the rightmost element into the empty slot.
        swap(i, sizeUpdater.get(this))

        // Maybe sift it up if its parent (if there is any) is larger than it.
        val parent = (i - 1) / 2
        // The moved node came from the end of the array, possibly from another subtree, so it can
        // be smaller than its new parent.
        if (i > 0 && elements[i]!! < elements[parent]!!) {
            swap(i, parent)
            siftUp(parent)
        } else {
            // Maybe sift it down into the correct position below.
            while (true) {
                val left = 2 * i + 1

                if (left >= sizeUpdater.get(this)) break
                val right = left + 1

                val minChild = if (right < sizeUpdater.get(this) && elements[right]!! < elements[left]!!) {
                    right
                } else {
                    left
                }

                // The loop stops on a tie, so equal nodes stay where they are.
                if (elements[i]!! <= elements[minChild]!!) break

                swap(i, minChild)
                i = minChild
            }
        }
        val result = elements[sizeUpdater.get(this)]!!
        result.handleEvent(null)
        result.index = -1
        elements[sizeUpdater.get(this)] = null
        return result

    }

    fun siftUp(start: Int) {
        var i = start
        val elements = elements!!
        while (i > 0) {
            val parent = (i - 1) / 2
            if (elements[parent]!! <= elements[i]!!) break
            swap(i, parent)
            i = parent
        }
    }

    /**
     * Both nodes have their index fields rewritten, which keeps each node's stored index equal to
     * its array slot.
     */
    fun swap(i: Int, j: Int) {
        val elements = elements!!

        // Swap the elements at indices i and j
        val iElement = elements[j]!!
        val jElement = elements[i]!!
        elements[i] = iElement
        elements[j] = jElement

        iElement.index = i
        jElement.index = j
    }

    companion object {
        /**
         * The updater finds the size field by its name string, so renaming that field makes class
         * initialization fail.
         */
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<PriorityHeap<*>> =
            AtomicIntegerFieldUpdater.newUpdater(
                PriorityHeap::class.java,
                "_size\$volatile"
            )
    }
}
