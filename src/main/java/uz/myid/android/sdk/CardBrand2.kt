/*
 * Card brand enum whose companion object implements a string serializer for it. Decoding reads a
 * string and picks the entry whose name matches it exactly. It falls back to OTHER when the string
 * is missing, unreadable or unknown. Encoding writes the entry name, except for OTHER, which is
 * written as null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
@SerialName("uz.gallenex.feature.transactions.main.data.rest.response.type.CardBrand")
enum class CardBrand2 {
    UZCARD,
    HUMO,
    MASTER_CARD,
    ANOR_INSTALLMENT,
    ANOR_KIDS,
    ANOR_PREMIUM,
    OTHER;

    companion object : KSerializer<CardBrand2> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "CardBrandResponse",
            PrimitiveKind.STRING
        )

        /**
         * Matching is case-sensitive: "HUMO" gives HUMO, while "humo", an unknown name or a failed
         * decodeString all give OTHER.
         */
        override fun deserialize(decoder: Decoder): CardBrand2 {
            val name = runCatching {
                decoder.decodeString()
            }.getOrNull()

            return name?.let {
                runCatching {
                    entries.firstOrNull { it.name == name }
                }.getOrNull()
            } ?: OTHER
        }

        override fun serialize(encoder: Encoder, value: CardBrand2) {
            // OTHER is never written by name; it goes out as null.
            value.takeIf { it != OTHER }
                ?.name
                ?.let {
                    encoder.encodeString(it)
                } ?: encoder.encodeNull()
        }
    }
}
