/*
 * Iterates the keys of an ObservableStateMap; next reads the current entry, advances, then returns
 * that entry's key.
 */
package uz.myid.android.sdk

class MapKeyIterator<K, V>(map: ObservableStateMap<K, V>, iterator: Iterator<MutableMap.MutableEntry<K, V>>?) :
    StateMapIteratorBase<K, V>(map, iterator), Iterator<K>, IterableMarker {
    override fun next(): K {
        val entry = current ?: throw IllegalStateException()
        advance()
        return entry.key
    }
}
