/*
 * Serializes UShortArrayWrapper as a sequence of inline short elements, reading each one back into
 * a UShortArrayBuilder. Converting between UShort and Short keeps all 16 bits, so 65535 travels as
 * -1 and is restored as 65535.
 */
package uz.myid.android.sdk

internal object UShortArraySerializer: PrimitiveArraySerializer<UShort, UShortArrayWrapper, UShortArrayBuilder>(UShortSerializer) {
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: UShortArrayBuilder,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }

    override fun collectionSize(value: UShortArrayWrapper): Int = value.storage.size
    override fun toBuilder(value: UShortArrayWrapper): UShortArrayBuilder = UShortArrayBuilder(value.storage)
    override fun empty(): UShortArrayWrapper {
        return UShortArrayWrapper(ShortArray(0))
    }
    override fun writeContent(encoder: CompositeEncoder, value: UShortArrayWrapper, size: Int) {
        // Writes only the first size elements of storage.
        for (i in 0 until size)
            encoder.encodeInlineElement(descriptor, i).encodeShort(value.storage[i].toShort())
    }
}
