/*
 * Turns a single string on the wire into an icon object. Decoding prefixes the received path with
 * a fixed base URL and keeps the raw path as origin, while encoding writes back only origin. The
 * companion object is itself the KSerializer, named in the annotation and returned by
 * serializer().
 */
package uz.gallenex.feature.payments.data.model.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = PaymentCategoryIconResponse.Companion::class)
class PaymentCategoryIconResponse(val iconUrl: String, val origin: String) {
    companion object : KSerializer<PaymentCategoryIconResponse> {

        private const val BASE_LOGO_URL = "https://cdn.payments.example/categoryms/"

        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("PaymentCategoryIconResponse", PrimitiveKind.STRING)

        // The wire value is a path relative to the logo base URL
        override fun deserialize(decoder: Decoder): PaymentCategoryIconResponse {
            val iconSourcePath = decoder.decodeString()
            // This is plain concatenation with no separator handling: the base ends in "/", so a
            // path that starts with "/" gives a doubled slash.
            val url = BASE_LOGO_URL + iconSourcePath

            return PaymentCategoryIconResponse(url, iconSourcePath)
        }

        override fun serialize(encoder: Encoder, value: PaymentCategoryIconResponse) {
            // Only origin is written; iconUrl is rebuilt from it on decode.
            encoder.encodeString(value.origin)
        }

        fun serializer(): KSerializer<PaymentCategoryIconResponse> = this
    }
}
