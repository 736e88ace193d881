package uz.myid.android.sdk

/**
 * Equality and hash delegate wholly to the wrapped map.
 */
class MutableScatterMultiMapHolder<K, V>(val map: o63<K, Any>) {
    override fun equals(other: Any?): Boolean =
        other is MutableScatterMultiMapHolder<*, *> && map == other.map

    override fun hashCode(): Int = map.hashCode()

    override fun toString(): String = "MutableScatterMultiMap(map=$map)"
}
