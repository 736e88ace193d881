/*
 * Mutable entry-set view over an EntryMapBuilder. Size and clear delegate to the builder,
 * iteration goes through EntryMapIterator, and adding an entry always throws
 * UnsupportedOperationException.
 */
package uz.myid.android.sdk

class MapEntrySet<K, V>(
  val map: EntryMapBuilder<K, V>,
) : MapEntrySetView<MutableMap.MutableEntry<K, V>, K, V>() {
  override val size: Int
    get() = map.entryCount()

  override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
    throw UnsupportedOperationException()
  }

  override fun clear() {
    map.clear()
  }

  override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
    return EntryMapIterator(map)
  }
}
