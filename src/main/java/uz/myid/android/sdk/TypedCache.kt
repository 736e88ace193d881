/*
 * Two-level lookup: a ConcurrentHashMap from DataDescriptor to a map of values under typed Key
 * objects. get returns null when the descriptor or the key is missing.
 */
package uz.myid.android.sdk

import java.util.concurrent.ConcurrentHashMap

internal class TypedCache {

    /**
     * Key defines no equals, so lookups match only the same Key instance.
     */
    class Key<T>

    private val cache = ConcurrentHashMap<DataDescriptor, Map<Key<*>, Any?>>(16)

    fun <T> get(descriptor: DataDescriptor, key: Key<T>): T? {
        val data = cache[descriptor]
        /**
         * T is erased, so as? T does not check the type; a value of the wrong type fails only
         * where the caller uses it.
         */
        @Suppress("UNCHECKED_CAST")
        return data?.get(key) as? T
    }
}
