/*
 * Serializes a DoubleArray as a list of Double elements. writeContent encodes the first size
 * values by index, and readElement appends each decoded value to a DoubleArrayBuilder.
 */
package uz.myid.android.sdk

public object DoubleArraySerializer :
    PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(Double.serializer()) {
    override fun DoubleArray.collectionSize(): Int = size

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: DoubleArrayBuilder,
        checkIndex: Boolean,
    ) {
        // checkIndex is unused, and values are appended in the order they arrive.
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.toBuilder(): DoubleArrayBuilder = DoubleArrayBuilder(this)

    override fun empty(): DoubleArray = doubleArrayOf()
    override fun writeContent(encoder: CompositeEncoder, content: DoubleArray, size: Int) {
        for (i in 0..<size) encoder.encodeDoubleElement(descriptor, i, content[i])
    }
}
