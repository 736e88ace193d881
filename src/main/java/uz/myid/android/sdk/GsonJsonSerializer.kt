package uz.myid.android.sdk

import com.google.gson.Gson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * The JSON form of a request model that a screen hands to the repository as text: the same JSON
 * that Retrofit's Gson sends, so the text decodes into the body that goes to the bank. It stands
 * for the serializers that the serialization plugin made for these models; the plugin is not
 * part of this build.
 */
class GsonJsonSerializer<T : Any>(private val type: Class<T>) : KSerializer<T> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(type.name)

    override fun serialize(encoder: Encoder, value: T) {
        (encoder as JsonEncoder).encodeJsonElement(Json.parseToJsonElement(gson.toJson(value)))
    }

    override fun deserialize(decoder: Decoder): T =
        gson.fromJson((decoder as JsonDecoder).decodeJsonElement().toString(), type)

    private companion object {
        val gson = Gson()
    }
}
