/*
 * Defines the card kinds a transaction can carry, serialized as a single string. Decoding maps
 * that string case-insensitively to a constant, and any unrecognized value becomes Unknown. The
 * companion exposes the serializer lazily.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = CardType2.CardTypeSerializer::class)
enum class CardType2
{
    Humo,
    MasterCard,
    Unknown,
    UzCard,
    Visa,
    Wallet;

    // The descriptor is a primitive string named "TransactionCardTypeResponse", so encoders treat
    // the enum as a plain string.
    object CardTypeSerializer : KSerializer<CardType2> {

        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("TransactionCardTypeResponse", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): CardType2 {
            // The input is lowercased before matching, so "VISA" and "Visa" both give Visa.
            // "account" gives Wallet, and strings such as "wallet" or "" fall to Unknown.
            return when (decoder.decodeString().lowercase()) {
                "mastercard" -> MasterCard
                "account" -> Wallet
                "uzcard" -> UzCard
                "humo" -> Humo
                "visa" -> Visa
                else -> Unknown
            }
        }

        override fun serialize(encoder: Encoder, value: CardType2) {
            // Each value is written by its name, Wallet as "account", the forms deserialize reads.
            encoder.encodeString(if (value == Wallet) "account" else value.name)
        }
    }

    companion object {

        /**
         * PUBLICATION mode lets concurrent first calls race, but all of them get the same
         * singleton object.
         */
        private val cachedSerializer by lazy(LazyThreadSafetyMode.PUBLICATION) {
            CardTypeSerializer
        }

        /**
         * This is the entry point kotlinx.serialization uses to look up the serializer for this
         * enum.
         */
        fun serializer(): KSerializer<CardType2> = cachedSerializer
    }
}
