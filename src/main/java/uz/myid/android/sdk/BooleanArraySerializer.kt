/*
 * Serializes BooleanArray values element by element through a composite encoder and decoder,
 * collecting decoded values in a growable BooleanArrayBuilder. Decoding appends each element after
 * making sure there is room. Encoding writes indices 0 up to the given count. toBuilder wraps an
 * existing array in a builder so that more elements can be appended to it.
 */
package uz.myid.android.sdk

class BooleanArraySerializer(elementSerializer: KSerializer) : PrimitiveArraySerializer(elementSerializer) {
    override fun getSize(valueCollection: Any): Int {
        return (valueCollection as BooleanArray).size
    }

    override fun readElement(
        decoder: CompositeDecoder,
        i: Int,
        builder: Any,
        checkIndex: Boolean
    ) {
        val arrayBuilder = builder as BooleanArrayBuilder
        val value = decoder.decodeBooleanElement(descriptor, i)
        PrimitiveArrayBuilder.ensureDefaultCapacity(arrayBuilder)
        // Appends at the builder's current size, then increments it, so values are stored in
        // decode order.
        arrayBuilder.elements[arrayBuilder.size++] = value
    }

    override fun toBuilder(valueCollection: Any): Any {
        val array = valueCollection as BooleanArray
        val builder = BooleanArrayBuilder()
        builder.elements = array
        builder.size = array.size
        builder.ensureCapacity(10)
        return builder
    }

    public override fun empty(): Any {
        return BooleanArray(0)
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        valueCollection: Any,
        i: Int
    ) {
        val content: BooleanArray = valueCollection as BooleanArray
        var index: Int = 0
        // Here i is the number of elements to write, not an index, so indices 0 to i-1 are
        // encoded.
        while (index < i) {
            encoder.encodeBooleanElement(descriptor, index, content.get(index))
            index++
        }
    }

    /**
     * Shared instance that uses BooleanSerializer for single elements.
     */
    companion object {
        @JvmField
        public val INSTANCE: BooleanArraySerializer = BooleanArraySerializer(BooleanSerializer)
    }
}
