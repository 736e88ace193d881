package uz.myid.android.sdk

import java.util.Collections

/**
 * Builds the map on first read with [fill] and hands it on read-only.
 */
fun <K, V> buildWrappedMap(fill: (MutableMap<K, V>) -> Unit): Lazy<Map<K, V>> =
    lazy { Collections.unmodifiableMap(HashMap<K, V>().also(fill)) }
