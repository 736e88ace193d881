/*
 * Serializes an IntArray as a list of Int elements. writeContent encodes the first size values by
 * index, and readElement appends each decoded value to an IntArrayBuilder.
 */
package uz.myid.android.sdk

public object IntArraySerializer :
    PrimitiveArraySerializer<Int, IntArray, IntArrayBuilder>(Int.serializer()) {
    override fun IntArray.collectionSize(): Int = size

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: IntArrayBuilder,
        checkIndex: Boolean,
    ) {
        // checkIndex is unused, and values are appended in the order they arrive.
        builder.append(decoder.decodeIntElement(descriptor, index))
    }

    override fun IntArray.toBuilder(): IntArrayBuilder = IntArrayBuilder(this)

    override fun empty(): IntArray = intArrayOf()
    override fun writeContent(encoder: CompositeEncoder, content: IntArray, size: Int) {
        for (i in 0..<size) encoder.encodeIntElement(descriptor, i, content[i])
    }
}
