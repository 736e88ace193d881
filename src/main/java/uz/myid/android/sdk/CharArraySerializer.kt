package uz.myid.android.sdk

object CharArraySerializer : PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(CharSerializer) {

    override fun CharArray.collectionSize(): Int = size

    override fun CharArray.toBuilder(): CharArrayBuilder {
        val builder = CharArrayBuilder()
        // The builder takes the array itself with no copy, so writes after size can change the
        // caller's array once it grows.
        builder.buffer = this
        builder.size = size
        // initial capacity
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): CharArray = CharArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        val value = decoder.decodeCharElement(
            descriptor, index
        )
        builder.ensureCapacity()
        // ensureCapacity runs before each write, so size never passes the buffer end.
        builder.buffer[builder.size++] = value
    }

    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        // Only the first size chars are written, even if content is longer.
        for (i in 0 until size) encoder.encodeCharElement(
            descriptor, i, content[i]
        )
    }
}
