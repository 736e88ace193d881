/*
 * Holds a transaction icon's server path and the full URL built from it, serialized as one plain
 * string. The companion serializer writes only the path and rebuilds the URL on read, so a round
 * trip keeps both fields consistent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(TransactionIcon.Companion::class)
class TransactionIcon(
    val iconUrl: String,
    val origin: String
) {

    companion object : KSerializer<TransactionIcon?> {

        /**
         * A null icon is written as null; otherwise only its origin path is written.
         */
        override fun serialize(
            encoder: Encoder,
            value: TransactionIcon?
        ) {

            (value?.origin ?: null)?.let(encoder::encodeString) ?: encoder.encodeNull()
        }

        override fun deserialize(decoder: Decoder): TransactionIcon? {
            // A blank string yields null instead of an icon.
            return decoder.decodeString()
                .takeIf { it.isNotBlank() }
                ?.let {
                    // A path such as "/icons/a.png" is kept as origin unchanged, and iconUrl is
                    // the fixed base prefix followed by that path.
                    val fullUrl = "https://mobile.example".plus(it)
                    TransactionIcon(
                        iconUrl = fullUrl,
                        origin = it
                    )
                }
        }

        /**
         * The string primitive kind means the JSON holds a bare string, not an object.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor(
                serialName = "TransactionIconResponse",
                kind = PrimitiveKind.STRING
            )
    }
}
