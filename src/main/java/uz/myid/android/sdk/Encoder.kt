package uz.myid.android.sdk

/**
 * Contract for writing values to a serial format; each call writes one value or opens a nested
 * structure.
 */
public interface Encoder {
    /**
     * Module available to the serializers while encoding.
     */
    public val serializersModule: IdentifiedItem3

    /**
     * Starts encoding a nested structure described by [descriptor] and returns the encoder
     * for its elements.
     */
    public fun beginStructure(descriptor: DataDescriptor): CompositeEncoder

    /**
     * Starts encoding a collection described by [descriptor] and returns the encoder
     * for its elements.
     */
    public fun beginCollection(descriptor: DataDescriptor): CompositeEncoder

    /**
     * Encodes a null value.
     */
    public fun encodeNull()

    /**
     * Encodes an instance of the primitive type [Boolean] to the underlying serial format.
     */
    public fun encodeBoolean(value: Boolean)

    /**
     * Encodes an instance of the primitive type [Byte] to the underlying serial format.
     */
    public fun encodeByte(value: Byte)

    /**
     * Encodes an instance of the primitive type [Short] to the underlying serial format.
     */
    public fun encodeShort(value: Short)

    /**
     * Encodes an instance of the primitive type [Int] to the underlying serial format.
     */
    public fun encodeInt(value: Int)

    /**
     * Encodes an instance of the primitive type [Long] to the underlying serial format.
     */
    public fun encodeLong(value: Long)

    /**
     * Encodes an instance of the primitive type [Float] to the underlying serial format.
     */
    public fun encodeFloat(value: Float)

    /**
     * Encodes an instance of the primitive type [Double] to the underlying serial format.
     */
    public fun encodeDouble(value: Double)

    /**
     * Encodes an instance of the primitive type [Char] to the underlying serial format.
     */
    public fun encodeChar(value: Char)

    /**
     * Encodes an instance of the primitive type [String] to the underlying serial format.
     */
    public fun encodeString(value: String)

    /**
     * Encodes an enum entry, identified by the [enumDescriptor] and its [index]
     * to the underlying serial format.
     */
    public fun encodeEnum(enumDescriptor: DataDescriptor, index: Int)

    /**
     * Returns an [Encoder] for an inline value described by [descriptor].
     */
    public fun encodeInline(descriptor: DataDescriptor): Encoder

    /**
     * Encodes [value] using the given [serializer].
     */
    public fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)
}
