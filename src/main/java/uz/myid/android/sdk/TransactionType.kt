/*
 * Gives each transaction direction an integer code and uses its own serializer to write and read
 * that code as a decimal string.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = TransactionType.Companion::class)
enum class TransactionType(val value: Int) {
    Income(1), Outcome(-1), Unknown(0);

    companion object : KSerializer<TransactionType> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
            "TransactionTypeResponse",
            PrimitiveKind.STRING
        )

        override fun deserialize(decoder: Decoder): TransactionType {
            // If decoding throws, the result is Unknown and the error is not passed on.
            val codeStr = runCatching { decoder.decodeString() }.getOrNull()
                ?: return Unknown

            // A non-numeric string gives null, which matches no entry. So "abc" and "5" both
            // become Unknown.
            val code = codeStr.toIntOrNull()
            return TransactionType.entries.find { it.value == code } ?: Unknown
        }

        override fun serialize(encoder: Encoder, value: TransactionType) {
            // For example, Outcome is written as "-1".
            encoder.encodeString("${value.value}")
        }
    }
}
