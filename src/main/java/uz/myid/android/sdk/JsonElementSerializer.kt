/*
 * Serializes PolymorphicPayload as a JSON element tree. Decoding reads one whole element through
 * the JSON decoder. Encoding picks the primitive, object or array serializer by the value's
 * runtime subtype. The descriptor is sealed-polymorphic with five named children.
 */
package uz.myid.android.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonElementSerializer : KSerializer<PolymorphicPayload> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonElement",
        PolymorphicKind.SEALED
    ) {
        // defer builds each child descriptor only when it is first used, so serializers that refer
        // to each other can be set up without a cycle at initialization.
        element("JsonPrimitive", defer { JsonPrimitiveSerializer.descriptor })
        element("JsonNull", defer { JsonNullSerializer.descriptor })
        element("JsonLiteral", defer { JsonLiteralSerializer.descriptor })
        element("JsonObject", defer { JsonObjectSerializer.descriptor })
        element("JsonArray", defer { JsonArraySerializer.descriptor })
    }

    /**
     * Goes through asJsonDecoder and reads the full element in one call, not field by field.
     */
    override fun deserialize(decoder: Decoder): PolymorphicPayload {
        return decoder.asJsonDecoder().decodeJsonElement()
    }

    override fun serialize(encoder: Encoder, value: PolymorphicPayload) {
        encoder.asJsonEncoder()
        when (value) {
            is ValueKind -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObjectPayload -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is ReadOnlyContentList -> encoder.encodeSerializableValue(JsonArraySerializer, value)
        }
    }
}
