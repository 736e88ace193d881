/*
 * Walks a trie of nested arrays both ways, keeping in path the node chain from the root down to
 * the current leaf. next and previous read the current leaf slot, move the position, and refill
 * path below a level chosen by alignPath through fillPath.
 */
package uz.myid.android.sdk

import java.util.NoSuchElementException

internal class TrieIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var rootShift: Int
) : S1<E>(index, size) {

    private var path: Array<Any?> = arrayOfNulls(rootShift)
    /**
     * Starting at size has no element there, so init builds path for the last element and the
     * first previous returns it directly.
     */
    private var isAfterLast: Boolean = index == size

    init {
        path[0] = root
        fillPath(index - if (isAfterLast) 1 else 0, 1)
    }

    // Each trie level consumes 5 index bits; 31 selects the slot within a leaf
    fun currentElement(): E = (path[rootShift - 1] as Array<E>)[a and 31]

    fun fillPath(index: Int, fromShift: Int) {
        var shift = (rootShift - fromShift) * 5
        for (i in fromShift until rootShift)
            path[i] = (path[i-1] as Array<Any?>)[Cw.y(index, shift)].also { shift -= 5 }
    }

    fun alignPath(shift: Int) {
        var segment = 0
        while (Cw.y(this.a, segment) == shift) segment += 5

        if (segment > 0) fillPath(this.a, rootShift - 1 - segment / 5 + 1)
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return currentElement().apply {
            // At the end path stays on the last leaf, which a following previous reuses.
            a++
            if (a == b) isAfterLast = true else alignPath(0)
        }
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        a--
        if (isAfterLast) {
            isAfterLast = false
            return currentElement()
        }
        alignPath(31)
        return currentElement()
    }
}
