/*
 * Walks an array front to back, returning the element at the index and then advancing it.
 */
package uz.myid.android.sdk

import java.util.NoSuchElementException

public class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so that repeated failed calls keep the index equal to the array
            // size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
