/*
 * Orders items by casting each to KeyedItem and comparing keyIndexMapper.a results for their keys.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.layout.b

class LazyKeyComparator<T>(
    private val keyIndexMapper: b
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val key1 = (o1 as KeyedItem).key
        val key2 = (o2 as KeyedItem).key
        val index1 = keyIndexMapper.a(key1)
        val index2 = keyIndexMapper.a(key2)
        return compareValues(index1, index2)
    }
}
