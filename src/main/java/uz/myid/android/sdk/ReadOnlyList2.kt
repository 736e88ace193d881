/*
 * Exposes a read-only List of IndexedEntry values backed by a private ArrayList, with every List
 * member forwarding to that list.
 */
package uz.myid.android.sdk

internal class ReadOnlyList2 : List<ReadOnlyList2.IndexedEntry> {
    /**
     * This is the only store, and this type declares no members that add or remove entries.
     */
    private val items = ArrayList<ReadOnlyList2.IndexedEntry>()

    override val size: Int
        get() = items.size

    override fun contains(element: ReadOnlyList2.IndexedEntry): Boolean = items.contains(element)

    override fun containsAll(elements: Collection<ReadOnlyList2.IndexedEntry>): Boolean = items.containsAll(elements)

    override operator fun get(index: Int): ReadOnlyList2.IndexedEntry = items[index]

    override fun indexOf(element: ReadOnlyList2.IndexedEntry): Int = items.indexOf(element)

    override fun isEmpty(): Boolean = items.isEmpty()

    override fun iterator(): Iterator<ReadOnlyList2.IndexedEntry> = items.iterator()

    override fun lastIndexOf(element: ReadOnlyList2.IndexedEntry): Int = items.lastIndexOf(element)

    override fun listIterator(): ListIterator<ReadOnlyList2.IndexedEntry> = items.listIterator()

    override fun listIterator(index: Int): ListIterator<ReadOnlyList2.IndexedEntry> = items.listIterator(index)

    /**
     * Returns a view of the backing ArrayList rather than a copy, and it throws
     * IndexOutOfBoundsException for out-of-range bounds.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ReadOnlyList2.IndexedEntry> = items.subList(fromIndex, toIndex)

    /**
     * Each entry pairs an integer index with a key that may be null.
     */
    interface IndexedEntry {
        val index: Int
        val key: Any?
    }
}
