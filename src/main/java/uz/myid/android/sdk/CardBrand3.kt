/*
 * Lists card brands and (de)serializes them as plain strings of the constant names, with OTHER as
 * the fallback both ways: an unknown name or any decoding error reads as OTHER, and OTHER itself
 * is written as null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
enum class CardBrand3 {
    UZCARD,
    HUMO,
    MASTER_CARD,
    ANOR_INSTALLMENT,
    ANOR_KIDS,
    ANOR_PREMIUM,
    OTHER;

    companion object : KSerializer<CardBrand3> {

        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("CardBrandResponse", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): CardBrand3 {
            return try {
                val input = decoder.decodeString()

                // Matching is exact and case-sensitive, so "humo" or "Humo" decodes as OTHER.
                CardBrand3.entries.firstOrNull {
                    it.name == input
                } ?: OTHER
            } catch (e: Throwable) {
                CardBrand3.OTHER
            }
        }

        override fun serialize(encoder: Encoder, value: CardBrand3) {
            if (value != CardBrand3.OTHER) {
                encoder.encodeString(value.name)
            } else {
                // OTHER is never written under its own name.
                encoder.encodeNull()
            }
        }
    }
}
