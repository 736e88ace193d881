/*
 * Reads any JSON element through the JSON decoder and accepts only primitives, failing with a
 * decoding exception otherwise. It writes nulls through NullValueSerializer and all other values
 * through LiteralSerializer.
 */
package uz.myid.android.sdk

object JsonPrimitiveSerializer : ElementSerializer<ValueKind> {

    override val descriptor: ValueDescriptor =
        DescriptorBuilders.build(
            "kotlinx.serialization.json.JsonPrimitive",
            ScreenState.Closed.instance,
            arrayOf<ValueDescriptor>(),
        ) {}

    override fun deserialize(decoder: ValueDecoder): ValueKind {
        val element = JsonCoding.asJsonDecoder(decoder).decodeJsonElement()
        if (element !is ValueKind) {
            throw NullChecks.decodingException(
                -1,
                "Unexpected JSON element, expected JsonPrimitive, had ${element::class}",
                element.toString()
            )
        }
        return element
    }

    override fun serialize(encoder: ValueEncoder, value: ValueKind) {
        JsonCoding.verify(encoder)
        if (value is NullValue) {
            encoder.encodeValue(NullValueSerializer, NullValue)
        } else {
            // Any value other than NullValue is cast to LiteralValue, so a value of another kind
            // fails here with ClassCastException.
            encoder.encodeValue(LiteralSerializer, value as LiteralValue)
        }
    }
}
