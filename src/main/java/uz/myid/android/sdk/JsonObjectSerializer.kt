/*
 * Serializes JsonObject as a map from string keys to JsonElement values, using MapSerializer in
 * both directions. Each direction first calls asJsonDecoder or asJsonEncoder, then either wraps
 * the decoded map in a JsonObject or passes the object straight through. The descriptor copies the
 * map descriptor except for its serial name, which names JsonObject.
 */
package uz.myid.android.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/** [KSerializer] class implementation for [JsonObject]. */
public object JsonObjectSerializer: KSerializer<JsonObject> {

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun deserialize(decoder: Decoder): JsonObject {
        // Called only for its effect on the decoder, and its result is unused.
        decoder.asJsonDecoder()
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        encoder.asJsonEncoder()
        // A JsonObject is itself a Map<String, JsonElement>, so it goes to the map serializer
        // without conversion.
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    /**
     * JsonObjectDescriptor for [JsonObject] class.
     * Delegates to the [MapSerializer] descriptor for [Map] class.
     */
    object JsonObjectDescriptor : SerialDescriptor by MapSerializer(
        String.serializer(),
        JsonElementSerializer
    ).descriptor {
        @ExperimentalSerializationApi
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }
}
