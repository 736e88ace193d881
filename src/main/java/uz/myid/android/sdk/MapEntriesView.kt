/*
 * Presents a ParamsBuilder's entries as a live mutable set. Size, membership, iteration and
 * removal all go straight to the builder, so removing through the view changes the map. Adding
 * through the view is rejected. remove, removeAll and retainAll call checkIsMutable before they do
 * anything.
 */
package uz.myid.android.sdk

internal class MapEntriesView<K, V>(val backingMap: ParamsBuilder<K, V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    /**
     * Entries can only enter through the map itself, so the view throws here.
     */
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = throw UnsupportedOperationException()

    override val size: Int get() = backingMap.size

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = backingMap.containsEntry(element)

    override fun clear() {
        backingMap.clear()
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = backingMap.containsAllEntries(elements)

    /**
     * An entry is removed only when its key is found and the stored value equals the entry's
     * value. For example, removing (a, 2) while a maps to 1 returns false and leaves the map
     * unchanged.
     */
    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        backingMap.checkIsMutable()
        val index = backingMap.findKey(element.key)
        if (index < 0) return false
        // The non-null assertion is reached only after the key was found.
        if (backingMap.valuesArray!![index] != element.value) return false
        backingMap.removeKeyAt(index)
        return true
    }

    override fun isEmpty(): Boolean = backingMap.isEmpty()

    /**
     * Iteration walks the builder directly through its EntryIterator.
     */
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = ParamsBuilder.EntryIterator(backingMap)

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkIsMutable()
        // The check runs before the inherited bulk removal, so it happens before any element is
        // examined.
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backingMap.checkIsMutable()
        return super.retainAll(elements)
    }
}
