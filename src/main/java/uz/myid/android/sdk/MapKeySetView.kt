/*
 * Presents a ParamsBuilder's keys as a live set: size, lookups, iteration and removals go straight
 * to the backing builder, so changes show on both sides. Adding throws
 * UnsupportedOperationException, and remove, retainAll and removeAll first call checkIsMutable.
 */
package uz.myid.android.sdk

internal class MapKeySetView<E>(
    private val backing: ParamsBuilder<E, *>
) : SizedSet<E>() {
    override val count: Int
        get() = backing.size

    override fun add(element: E): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() = backing.clear()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): Iterator<E> = ParamsBuilder.KeyIterator(backing)

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        val i = backing.indexOfKey(element)
        // indexOfKey gives a negative index for an absent key, so nothing is removed and false is
        // returned.
        if (i < 0) return false
        backing.removeAt(i)
        return true
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        // Checked before delegating so a read-only builder fails even when no element would be
        // dropped.
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }
}
