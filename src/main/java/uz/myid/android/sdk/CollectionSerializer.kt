/*
 * Base for serializers that read a collection by filling a mutable builder one element at a time
 * and converting it at the end. Subclasses supply the builder, element reading and the conversions
 * in both directions.
 */
package uz.myid.android.sdk

public abstract class CollectionSerializer<Element, Collection, Builder> :
    Serializer<Collection> {

    override fun deserialize(decoder: ValueDecoder): Collection {
        return decodeElements(decoder)
    }

    fun decodeElements(decoder: ValueDecoder): Collection {
        val builder = builder()
        // Decoded indexes are shifted by the builder's existing size, so with a size of 2 the
        // element at index 0 is read into slot 2.
        val startIndex = builderSize(builder)
        val compositeDecoder = decoder.beginStructure(descriptor)
        while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            if (index == -1) {
                break
            }
            readElement(compositeDecoder, index + startIndex, builder, true)
        }
        // The structure opened above is closed only after decodeElementIndex returns -1, and
        // before the builder is converted.
        compositeDecoder.endStructure(descriptor)
        return builder.buildCollection()
    }

    abstract fun builder(): Builder

    abstract fun builderSize(builder: Builder): Int

    abstract fun Collection.iterator(): Iterator<Element>

    abstract fun Collection.collectionSize(): Int

    abstract fun readElement(decoder: StructureDecoder, index: Int, builder: Builder, checkIndex: Boolean)

    abstract fun Collection.toBuilder(): Builder

    abstract fun Builder.buildCollection(): Collection
}
