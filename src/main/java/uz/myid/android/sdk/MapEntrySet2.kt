package uz.myid.android.sdk

internal class MapEntrySet2<K, V>(private val map: MapStore<K, V>) : ReadOnlySet<Map.Entry<K, V>>(), MutableSetCompat<Map.Entry<K, V>> {
    override val size: Int get() = map.size2

    override operator fun contains(element: Map.Entry<K, V>): Boolean {
        // callers may pass a non-entry through an unchecked cast
        if ((element as Any?) !is Map.Entry<*, *>) return false
        // A stored null is ambiguous, so a null value matches only when the key is really present.
        val mapValue = map[element.key]
        return if (mapValue != null) mapValue == element.value
        else element.value == null && map.containsKey(element.key)
    }

    // the entry iterator walks the tree with a fixed stack of eight node iterators
    override fun iterator(): Iterator<Map.Entry<K, V>> = MapEntryArray(map.root, Array(8) { ValueNode() })
}
