/*
 * Serializes a payment parameters object whose three fields are nullable strings. The descriptor,
 * the child serializers, deserialize and serialize all share one index order: 0 account, 1 token,
 * 2 mfo. Decoding accepts fields in whatever order the decoder yields them and records each one in
 * a bitmask. It fails if any of the three keys never appears, even though a key's value may be
 * null. The file-level suppression permits the internal library helpers used here, such as
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uz.myid.android.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PayParams.Serializer::class)
class PayParams(val account: String?, val token: String?, val mfo: String?) {

    companion object {
        /**
         * Returns the Serializer object, the same one the annotation on the class names.
         */
        fun serializer(): KSerializer<PayParams> {
            return Serializer
        }
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<PayParams> {
        /**
         * The serial name is this string rather than the class name, so formats see that name; the
         * count 3 must match the three addElement calls.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uz.gallenex.feature.amirsoy.payment.data.datasource.rest.request.pay.PayParamsRequest", Serializer, 3).apply {
                // Passing false marks each element as not optional, which agrees with the
                // required-field check in deserialize.
                addElement("account", false)
                addElement("token", false)
                addElement("mfo", false)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable
            )
        }

        override fun deserialize(decoder: Decoder): PayParams {
            return decoder.decodeStructure(descriptor) {
                var account: String? = null
                var token: String? = null
                var mfo: String? = null
                // Bitmask of decoded elements, with 1 for account, 2 for token and 4 for mfo;
                // input carrying only account and mfo leaves seen at 5.
                var seen = 0

                loop@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            // The current value is passed in as the previous one, so if the
                            // decoder yields index 0 again, the later value replaces the earlier
                            // one.
                            account = decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, account)
                            seen = seen or 1
                        }
                        1 -> {
                            token = decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, token)
                            seen = seen or 2
                        }
                        2 -> {
                            mfo = decodeNullableSerializableElement(descriptor, index, String.serializer().nullable, mfo)
                            seen = seen or 4
                        }
                        // The loop ends only when the decoder reports no more elements; an index
                        // outside 0..2 raises UnknownFieldException.
                        DECODE_DONE -> break@loop
                        else -> throw UnknownFieldException(index)
                    }
                }

                // All three elements are required
                if (7 != (seen and 7)) {
                    // With seen at 5, 5 and 7 gives 5, not 7, so this throws and reports token as
                    // missing. A key that is present with a null value still sets its bit.
                    throwMissingFieldException(seen, 7, descriptor)
                }

                PayParams(
                    account = account,
                    token = token,
                    mfo = mfo
                )
            }
        }

        /**
         * Each element goes to the encoder in index order even when it is null, so whether a null
         * key appears in the output is up to the format.
         */
        override fun serialize(encoder: Encoder, value: PayParams) {
            encoder.encodeStructure(descriptor) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.account)
                encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.token)
                encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.mfo)
            }
        }
        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
    }
}
