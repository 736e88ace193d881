/*
 * Presents the keys of a ParamsBuilder as a mutable set. Size, membership, iteration and
 * single-element changes go straight to the backing builder, while bulk changes first call
 * checkMutable and then use the SizedSet defaults. Serialization swaps the set for SerializedForm
 * and is refused until the builder is built.
 */
package uz.myid.android.sdk

import java.io.NotSerializableException
import java.io.Serializable

class MapKeySet<E>(
    val backing: ParamsBuilder<E, *>
) : SizedSet<E>(), Serializable {
    constructor() : this(ParamsBuilder<E, Any?>())

    override fun getCount(): Int {
        return backing.size
    }

    override fun add(element: E): Boolean {
        // Reports true only when addKey returns a non-negative index.
        return backing.addKey(element) >= 0
    }

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return ParamsBuilder.KeysIterator(backing)
    }

    override fun remove(element: E): Boolean {
        backing.checkMutable()
        // checkMutable runs before the lookup, so it applies even when the element is absent; a
        // negative index means not found and returns false.
        val index = backing.indexOfKey(element)
        return if (index >= 0) {
            backing.removeAt(index)
            true
        } else {
            false
        }
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkMutable()
        return super.retainAll(elements)
    }

    private fun writeReplace(): Any {
        if (!backing.built) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SerializedForm(1, this)
    }

    companion object {
        val EMPTY: MapKeySet<Any?> = MapKeySet(ParamsBuilder.EMPTY)
    }
}
