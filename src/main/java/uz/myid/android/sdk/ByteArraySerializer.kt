/*
 * Serializes byte arrays element by element through ByteSerializer: g wraps an existing array in a
 * ByteArrayBuilder whose write position starts at the array's end, f appends one decoded byte per
 * index, and k encodes the first size bytes with their indices.
 */
package uz.myid.android.sdk

public object ByteArraySerializer : PrimitiveArraySerializer<Byte, ByteArray, ByteArrayBuilder>(ByteSerializer) {
    override fun d(content: ByteArray): Int {
        return content.size
    }

    override fun g(content: ByteArray): ByteArrayBuilder {
        val builder = ByteArrayBuilder()
        builder.a = content
        builder.b = content.size
        builder.b(10)
        return builder
    }

    override fun f(
        decoder: CompositeDecoder,
        index: Int,
        builder: ByteArrayBuilder,
        checkIndex: Boolean
    ) {
        // The byte goes at the builder's current position, which then moves forward by one, so
        // bytes land in decode order.
        val value = decoder.s(b, index)
        Counter.increment(builder)
        val buffer = builder.a
        val position = builder.b
        builder.b = position + 1
        buffer[position] = value
    }

    override fun j(): ByteArray = ByteArray(0)

    override fun k(
        encoder: CompositeEncoder,
        content: ByteArray,
        size: Int
    ) {
        repeat(size) {
            val item = content[it]
            encoder.A(
                b,
                it,
                item
            )
        }
    }
}
