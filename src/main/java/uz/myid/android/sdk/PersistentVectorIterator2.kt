/*
 * List iterator over a PersistentVector that can also edit it. The first offset positions are read
 * through a leaf iterator built over vector.tail, and later positions come from the flat
 * vector.root array. With no tail, every element is read from root by index. Each edit goes
 * through the vector, and then the iterator refreshes size, expectedModCount and the leaf
 * iterator. Because of this, checkForComodification catches changes made elsewhere but not the
 * iterator's own.
 */
package uz.myid.android.sdk

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentVectorIterator2<T>(
    val vector: PersistentVector<T>,
    index: Int
) : PersistentListIteratorBase<T>(index, vector.size) {

    var leafIterator: PersistentVectorIterator<out T>? = null

    var expectedModCount = vector.modCount
    /**
     * A value of -1 means there is no element to remove or set. It is -1 at start and after add or
     * remove.
     */
    var lastReturnedIndex = -1

    fun checkForComodification() {
        if (expectedModCount != vector.modCount) throw ConcurrentModificationException()
    }

    init {
        updateLeaf()
    }

    override fun add(element: T) {
        checkForComodification()
        vector.add(index, element)
        index++
        size = vector.size
        expectedModCount = vector.modCount
        lastReturnedIndex = -1
        updateLeaf()
    }

    fun updateLeaf() {
        val tail = vector.tail
        if (tail == null) {
            leafIterator = null
            return
        }

        // last index rounded down to a multiple of 32
        val offset = (vector.size - 1) and 0x1f.inv()
        val localIndex = index.coerceAtMost(offset)

        // Path length for the leaf iterator; for example, a vector.rootSize of 10 gives 3.
        val rootSize = vector.rootSize / 5 + 1
        if (leafIterator == null) {
            leafIterator = PersistentVectorIterator(tail, localIndex, offset, rootSize)
        } else {
            val leafIterator = leafIterator!!.also {
                it.index = localIndex
                it.size = offset
                it.rootSize = rootSize
                if (it.path.size < rootSize) {
                    it.path = arrayOfNulls(rootSize)
                }
                it.path[0] = tail
            }
            // At offset the leaf iterator has no next element. Its path is filled for the element
            // before offset, so previous can still step back.
            val isAtEnd = localIndex == offset

            leafIterator.isAtEnd = isAtEnd
            leafIterator.fillPath(localIndex - if (isAtEnd) 1 else 0, 1)
        }
    }

    override fun next(): T {
        checkForComodification()
        if (!hasNext()) throw NoSuchElementException()

        lastReturnedIndex = index
        val leafIterator = leafIterator
        val root = vector.root

        return if (leafIterator == null) {
            @Suppress("UNCHECKED_CAST")
            root[index++] as T
        } else {
            // Once the leaf part is used up, positions map into root by subtracting its size; with
            // offset 64, index 66 reads root[2].
            if (leafIterator.hasNext()) {
                ++index
                leafIterator.next()
            } else {
                @Suppress("UNCHECKED_CAST")
                root[index++ - leafIterator.size] as T
            }
        }
    }

    override fun previous(): T {
        checkForComodification()
        if (!hasPrevious()) throw NoSuchElementException()

        lastReturnedIndex = index - 1
        val leafIterator = leafIterator
        val root = vector.root

        return if (leafIterator == null) {
            @Suppress("UNCHECKED_CAST")
            root[--index] as T
        } else {
            val tailSize = leafIterator.size
            // With a leaf size of 64, index 65 drops to 64 and reads root[0]. Index 64 steps back
            // through the leaf iterator instead.
            if (index > tailSize) {
                --index
                @Suppress("UNCHECKED_CAST")
                root[index - tailSize] as T
            } else {
                --index
                leafIterator.previous()
            }
        }
    }

    override fun remove() {
        checkForComodification()
        val lastReturnedIndex = lastReturnedIndex

        if (lastReturnedIndex == -1) throw IllegalStateException()
        vector.removeAt(lastReturnedIndex)

        // After next, the removed element was before the cursor, so the cursor moves back onto it.
        // After previous, it was at the cursor, so the cursor stays.
        if (this.lastReturnedIndex < index) index = this.lastReturnedIndex

        size = vector.size
        expectedModCount = vector.modCount
        this.lastReturnedIndex = -1
        updateLeaf()
    }

    override fun set(element: T) {
        checkForComodification()
        val lastReturnedIndex = lastReturnedIndex
        if (lastReturnedIndex == -1) throw IllegalStateException()

        vector[lastReturnedIndex] = element
        expectedModCount = vector.modCount
        updateLeaf()
    }
}
