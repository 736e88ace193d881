/*
 * Serializes a String as a primitive string, reading and writing it directly through the decoder
 * and the encoder.
 */
package uz.myid.android.sdk

object StringAsStringSerializer : ValueSerializer<String> {
    override val descriptor: DataDescriptor = PrimitiveDescriptor("kotlin.String", PrimitiveKind.STRING)

    override fun deserialize(decoder: ValueDecoder): String {
        return decoder.decodeString()
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
