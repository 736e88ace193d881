/*
 * Base serializer for map-like collections, treating a map as a flat list of alternating key and
 * value elements. Subclasses supply the descriptor, size, iterator and builder. Decoding fills a
 * MutableMap builder with one entry per readElement call, and encoding walks the iterator, writing
 * each key followed by its value.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

public abstract class MapSerializerBase<Key, Value, Collection, Builder : MutableMap<Key, Value>>(
    keySerializer: KSerializer<Key>,
    valueSerializer: KSerializer<Value>
) : CollectionSerializer<Map.Entry<Key, Value>, Collection, Builder>() {
    abstract override val descriptor: DataDescriptor

    val keySerializer: KSerializer<Key> = keySerializer

    val valueSerializer: KSerializer<Value> = valueSerializer

    final override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean
    ) {
        val key = decoder.decodeSerializableElement(
            descriptor, index, keySerializer
        )
        // With checkIndex set, the decoder must report the slot directly after the key; for
        // example, a key at index 4 requires 5, or require throws IllegalArgumentException.
        // Without checkIndex, index + 1 is assumed without asking the decoder.
        val valueIndex = if (checkIndex) {
            val nextIndex = decoder.decodeElementIndex(descriptor)
            require(nextIndex == index + 1) {
                "Value must follow key in a map, index for key: $index, returned index for value: $nextIndex"
            }
            nextIndex
        } else {
            index + 1
        }

        val hasKey = builder.containsKey(key)
        val value =
            if (!hasKey || valueSerializer.descriptor.kind is PrimitiveKind) {
                decoder.decodeSerializableElement(descriptor, valueIndex, valueSerializer)
            } else {
                decoder.decodeSerializableElement(
                    descriptor, valueIndex, valueSerializer,
                    builder.getValue(key)
                )
            }

        // In both cases the result replaces any earlier entry for that key, so the last duplicate
        // wins.
        builder[key] = value
    }

    /**
     * Writes key and value alternately, so an entry n uses indices 2n and 2n+1; size is passed
     * to the encoder when the collection begins.
     */
    final override fun serialize(encoder: Encoder, collection: Collection) {
        val size = collectionSize(collection)
        val desc = descriptor
        val composite = encoder.beginCollection(desc, size)
        val i: Iterator<Map.Entry<Key, Value>> = collectionIterator(collection)
        var index = 0
        while (i.hasNext()) {
            val (k, v) = i.next()
            composite.encodeSerializableElement(desc, index++, keySerializer, k)
            composite.encodeSerializableElement(desc, index++, valueSerializer, v)
        }
        composite.endStructure(desc)
    }
}
