/*
 * Serializes a Map.Entry as a two-element structure, the key followed by the value. The key and
 * value serializers come from the caller, and decoded pairs are rebuilt as the local MapEntry data
 * class.
 */
package uz.myid.android.sdk

class MapEntrySerializer2<K : Any, V : Any>(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
) : KeyValueSerializer<K, V, Map.Entry<K, V>>(keySerializer, valueSerializer) {

    data class MapEntry<K, V>(
        override val key: K,
        override val value: V,
    ) : Map.Entry<K, V>, IterableMarker

    /**
     * Element order, key then value, sets the order in which the base class writes and reads the
     * pair.
     */
    override val descriptor =
        buildSerialDescriptor(
            "kotlin.collections.Map.Entry",
            ThirdOption,
            arrayOf(),
        ) {
            SerialDescriptorBuilder.addElement(this, "key", keySerializer.descriptor)
            SerialDescriptorBuilder.addElement(this, "value", valueSerializer.descriptor)
        }

    override val Map.Entry<K, V>.key: K
        get() = this.key

    override val Map.Entry<K, V>.value: V
        get() = this.value

    override fun toResult(key: K, value: V): Map.Entry<K, V> {
        return MapEntry(key, value)
    }
}
