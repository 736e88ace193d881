/*
 * Serializes a two-element key/value structure. Subclasses split R into a key and a value and
 * rebuild R from them. This class writes the key as element 0 and the value as element 1 through
 * the given serializers, and reads them back in either order.
 */
package uz.myid.android.sdk

abstract class MapEntrySerializer<K, V, R>(
    val keySerializer: KSerializer<K>,
    val valueSerializer: KSerializer<V>
) :
    KSerializer<R> {

    abstract fun getKey2(entry: R): K
    abstract fun getValue2(entry: R): V
    abstract fun combine(key: K, value: V): R

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): R {
        val structureDescriptor = descriptor
        val dec = decoder.beginStructure(structureDescriptor)
        // Both slots start as the LOCK object, so a missing element is found by an identity check
        // even when the key or value is itself null.
        var k: Any? = SyncLockHolder.LOCK
        var v: Any? = SyncLockHolder.LOCK
        // Index 0 fills the key, 1 fills the value, -1 ends the loop and any other index throws; a
        // repeated index overwrites the earlier one.
        while (true) {
            val index = dec.n(descriptor)
            when (index) {
                0 -> k = dec.D(descriptor, 0, keySerializer, null)
                1 -> v = dec.D(descriptor, 1, valueSerializer, null)
                // all elements have been read
                -1 -> break
                else -> throw SerializationException("Invalid index: $index")
            }
        }
        if (k === SyncLockHolder.LOCK) throw SerializationException("Element 'key' is missing")
        if (v === SyncLockHolder.LOCK) throw SerializationException("Element 'value' is missing")
        val result = combine(k as K, v as V)
        dec.endStructure(structureDescriptor)
        return result
    }

    override fun serialize(encoder: Encoder, value: R) {
        val composite = encoder.beginStructure(descriptor)
        composite.j(descriptor, 0, keySerializer, getKey2(value))
        composite.j(descriptor, 1, valueSerializer, getValue2(value))
        composite.endStructure(descriptor)
    }
}
