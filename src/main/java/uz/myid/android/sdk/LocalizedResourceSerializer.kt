/*
 * Reads a JSON object keyed by language code and turns it into one string for the current locale.
 * If that language's value is missing, JSON null or blank, the "en" value is used; if that is also
 * missing, the content is empty. Encoding is not supported.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import uz.gallenex.core.network.model.localized.LocalizedResourceResponse

class LocalizedResourceSerializer(
    private val languageManager: LanguageManager
) : KSerializer<LocalizedResourceResponse> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalizedResourceResponse", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalizedResourceResponse {
        // It needs the raw JSON tree, which only a JsonDecoder provides.
        require(decoder is JsonDecoder) { "Decoder other than JsonDecoder is not supported" }

        val requiredLang = languageManager.getLocale().language
        // jsonObject throws if the element is not a JSON object.
        val localizedObject: JsonObject = decoder.decodeJsonElement().jsonObject
        // With locale "uz" and {"uz":"", "en":"Hi"}, the blank "uz" value is dropped and the
        // content becomes "Hi".
        val primaryValue = localizedObject[requiredLang]
            ?.jsonPrimitive?.contentOrNull
            ?.takeIf(String::isNotBlank)
        // English is used when the current language has no non-blank text
        val fallbackValue = localizedObject["en"]
            ?.jsonPrimitive?.contentOrNull

        return LocalizedResourceResponse(
            content = primaryValue ?: fallbackValue.orEmpty()
        )
    }

    override fun serialize(encoder: Encoder, value: LocalizedResourceResponse) {
        // The serializer is read-only, so any attempt to encode throws.
        throw UnsupportedOperationException()
    }
}
