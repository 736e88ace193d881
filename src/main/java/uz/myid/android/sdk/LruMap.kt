/*
 * Wraps a LinkedHashMap in access order, so a read moves the entry to the end.
 */
package uz.myid.android.sdk

internal class LruMap<K, V> {

    // Access-ordered map
    @JvmField
    val cache = LinkedHashMap<K, V>(0, 0.75f, true)

}
