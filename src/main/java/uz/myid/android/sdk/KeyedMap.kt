/*
 * Bridges Kotlin's `Map` to `java.util.AbstractMap`: subclasses supply only `entries`, and `keys`,
 * `size` and `values` are taken from the Java base, which derives them from that entry set.
 */
package uz.myid.android.sdk

abstract class KeyedMap<K, V> : java.util.AbstractMap<K, V>(), Map<K, V> {
    abstract override val entries: MutableSet<MutableMap.MutableEntry<K, V>>

    override val keys: MutableSet<K>
        get() = super.keys

    override val size: Int
        get() = super.size

    override val values: MutableCollection<V>
        get() = super.values
}
