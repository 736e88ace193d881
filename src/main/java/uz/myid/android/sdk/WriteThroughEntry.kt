package uz.myid.android.sdk

import java.util.NoSuchElementException

/**
 * Entry handed out while iterating a map builder; [setValue] writes the new value
 * through to the builder behind [map] and keeps the iterator in step with it.
 */
class WriteThroughEntry<K, V> : ImmutableMapEntry<K, V>, MutableMap.MutableEntry<K, V> {
    private val map: BuilderEntriesIterator<K, V>
    private var currentValue: V

    constructor(map: BuilderEntriesIterator<K, V>, key: K, value: V) : super(key, value) {
        this.map = map
        this.currentValue = value
    }

    override val value: V
        get() = currentValue

    @Suppress("UNCHECKED_CAST")
    override fun setValue(newValue: V): V {
        val old = this.currentValue
        this.currentValue = newValue
        val iterator = map.base
        val builder = iterator.builder
        if (builder.containsKey(key)) {
            val hasNext = iterator.hasNext
            // Writing to the builder can reshape the node tree, so the key the iterator sits on is
            // saved first and the path is rebuilt from it.
            if (hasNext) {
                if (!hasNext) throw NoSuchElementException()
                val pathNode = iterator.path[iterator.pathLastIndex]
                val currentKey = pathNode.buffer[pathNode.index]
                builder[key] = newValue
                // Rebuild the iteration path so it still points at the key it was on.
                iterator.resetPath(currentKey?.hashCode() ?: 0, builder.node, currentKey as K, 0)
            } else {
                builder[key] = newValue
            }
            // Syncing the mod count keeps the iterator from treating its own write as a concurrent
            // change.
            iterator.expectedModCount = builder.modCount
        }
        return old
    }
}
