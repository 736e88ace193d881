package uz.myid.android.sdk

/**
 * Serializer for Boolean values. serialize casts to Boolean and throws on null or a non-Boolean
 * value.
 */
internal object BooleanSerializer : ValueHolder5 {
    override val descriptor: DataDescriptor = PrimitiveSerialDescriptor("kotlin.Boolean", ScreenState8.Initial)
    override fun deserialize(decoder: Decoder2) = decoder.decodeBoolean()
    override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeBoolean(value as Boolean)
}
