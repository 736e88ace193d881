/*
 * Gives an entry-set view membership and removal that go through the backing map of a MapEntrySet
 * instead of iterating.
 */
package uz.myid.android.sdk

abstract class MapEntrySetView<E, K, V> : SizedSet<E>() where E : Map.Entry<K, V> {
    final override operator fun contains(element: E): Boolean {
        val entry = element as? Map.Entry<*, *> ?: return false
        val map = (this as MapEntrySet<K, V>).map
        val key = entry.key
        val existing = map[key]
        // A null lookup is ambiguous, so containsKey tells a key mapped to null from a missing
        // key.
        return if (existing != null) {
            existing == entry.value
        } else {
            entry.value == null && map.containsKey(entry.key)
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun remove(element: E): Boolean {
        val entry = element as? Map.Entry<*, *> ?: return false
        val map = (this as MapEntrySet<K, V>).map
        val key = entry.key
        val value = entry.value
        // Removes only when the key currently maps to the entry's value.
        return map.remove(key as K, value as V)
    }
}
