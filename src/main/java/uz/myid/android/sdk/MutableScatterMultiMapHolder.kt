/*
 * Wrapper around a MutableScatterMap whose equality, hash code and string form all delegate to the
 * wrapped map.
 */
package uz.myid.android.sdk

import androidx.collection.MutableScatterMap

class MutableScatterMultiMapHolder<K, V>(val map: MutableScatterMap<K, Any>) {
    override fun equals(other: Any?): Boolean =
        other is MutableScatterMultiMapHolder<*, *> && map == other.map

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = "MutableScatterMultiMap(map=$map)"
}
