/*
 * Map entry made from an iterator's current element, with its key and value copied at creation.
 * setValue first compares the owner's modCount with the iterator's expected count. It then writes
 * through owner.put, caches the new value and returns the old one.
 */
package uz.myid.android.sdk

import java.util.ConcurrentModificationException

class LinkedMapEntry<K, V> internal constructor(
    private val map: MapEntryIterator<K, V>,
) : MutableMap.MutableEntry<K, V> {

    override val key: K = map.current!!.key
    private var currentValue: V = map.current!!.value

    override val value: V
        get() = currentValue

    override fun setValue(newValue: V): V {
        checkIsMine()
        val oldValue = currentValue
        map.owner.put(key, newValue)
        currentValue = newValue
        return oldValue
    }

    private fun checkIsMine() {
        if (map.owner.state().modCount != map.expectedModCount) throw ConcurrentModificationException()
    }
}
