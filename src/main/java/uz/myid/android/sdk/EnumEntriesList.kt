/*
 * Presents an enum's constants as a read-only list backed by the given array, finding elements
 * through each constant's ordinal rather than by scanning.
 */
package uz.myid.android.sdk

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>,
    Serializable {
    /**
     * Serialization writes a proxy holding the array in place of this list.
     */
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)

    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // Check by identity
        val ordinal = element.ordinal
        return ordinal >= 0 && ordinal < entries.size && entries[ordinal] === element
    }

    override fun get(index: Int): T {
        AbstractList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal >= 0 && ordinal < entries.size && entries[ordinal] === element) ordinal else -1
    }

    /**
     * Each constant appears once, so its first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
