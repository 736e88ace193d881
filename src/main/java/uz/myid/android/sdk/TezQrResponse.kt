/*
 * Serializable model of a QR payment response with optional transaction details and a map of
 * string details, plus explicit kotlinx.serialization serializers for it and its nested type. Each
 * serializer() returns a singleton object whose descriptor fixes the element indices. deserialize
 * reads indices in any order and records the fields it has seen in a bitmask. serialize skips
 * optional elements equal to their defaults unless the format asks for defaults, and the
 * suppressions at the top allow use of the library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable as SerializableModel
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer as TypedSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Both fields have defaults, so an empty object decodes to null transaction details and an empty
 * map.
 */
@SerializableModel
public data class TezQrResponse(
    val transactionDetails: TransactionDetails? = null,
    val details: Map<String, String?> = emptyMap(),
) {
    /**
     * paymentId and amount have no defaults, so the decoder rejects input that lacks either;
     * merchantName and logo fall back to null.
     */
    @SerializableModel
    public data class TransactionDetails(
        val paymentId: String,
        val merchantName: String? = null,
        val logo: String? = null,
        val amount: Long,
    ) {
        public companion object {
            public fun serializer(): KSerializer<TransactionDetails> = TransactionDetailsSerializer
        }
    }

    public companion object {
        /**
         * Slot 0 is null because transaction details use their own serializer directly; slot 1
         * decodes into a LinkedHashMap, which keeps key order.
         */
        @JvmField
        public val childSerializers: Array<KSerializer<*>?> =
            arrayOf(null, LinkedHashMapSerializer(String.serializer(), String.serializer().nullable))

        public fun serializer(): KSerializer<TezQrResponse> = TezQrResponseSerializer
    }
}

public object TezQrResponseSerializer : TypedSerializer<TezQrResponse> {
    /**
     * Element order sets the indices 0 and 1 used below, and true marks both elements optional.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uz.gallenex.feature.qrpayment.main.data.TezQrResponse", this, 2).apply {
        addElement("transactionDetails", true)
        addElement("details", true)
    }

    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(TezQrResponse.TransactionDetails.serializer().nullable, TezQrResponse.childSerializers[1] as KSerializer<*>)

    public override fun deserialize(decoder: Decoder): TezQrResponse {
        val descriptor: SerialDescriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = TezQrResponse.childSerializers
        // Bit 1 records transactionDetails and bit 2 records details; both are optional, so the
        // mask is never checked.
        var i: Int = 0
        var obj: Any? = null
        var obj2: Any? = null
        var continueDecode: Boolean = true
        while (continueDecode) {
            var decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    // The earlier value is passed back in, so a repeated key reaches the
                    // serializer along with what was read before.
                    obj = beginStructure.decodeNullableSerializableElement(descriptor, 0, TezQrResponse.TransactionDetails.serializer(), obj)
                    i = i or 1
                } else if (decodeElementIndex != 1) {
                    // Any index other than -1, 0 or 1 throws UnknownFieldException.
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    obj2 = beginStructure.decodeSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<Any?>, obj2)
                    i = i or 2
                }
            } else {
                continueDecode = false
            }
        }
        beginStructure.endStructure(descriptor)
        // Example: {"details":{"a":null}} gives null transactionDetails and details {a=null}; an
        // absent details key gives an empty map.
        return TezQrResponse(obj as TezQrResponse.TransactionDetails?, obj2 as Map<String, String?>? ?: emptyMap())
    }

    public override fun serialize(encoder: Encoder, value: TezQrResponse) {
        val descriptor: SerialDescriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        // Null transaction details are left out unless the format encodes defaults, as Json with
        // encodeDefaults does.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.transactionDetails != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 0, TezQrResponse.TransactionDetails.serializer(), value.transactionDetails)
        }
        // Compared by map equality, so any empty map counts as the default.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.details != emptyMap<String, String?>()) {
            beginStructure.encodeSerializableElement(descriptor, 1, TezQrResponse.childSerializers[1] as KSerializer<Map<String, String?>>, value.details)
        }
        beginStructure.endStructure(descriptor)
    }

    /**
     * Neither class is generic, so there are no type-parameter serializers.
     */
    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}

public object TransactionDetailsSerializer : TypedSerializer<TezQrResponse.TransactionDetails> {
    /**
     * Four elements; false marks paymentId and amount as required.
     */
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("uz.gallenex.feature.qrpayment.main.data.TezQrResponse.TransactionDetails", this, 4).apply {
        addElement("paymentId", false)
        addElement("merchantName", true)
        addElement("logo", true)
        addElement("amount", false)
    }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable, String.serializer().nullable, LongSerializer)

    public override fun deserialize(decoder: Decoder): TezQrResponse.TransactionDetails {
        val descriptor: SerialDescriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bits 1, 2, 4 and 8 record paymentId, merchantName, logo and amount.
        var i: Int = 0
        var obj: Any? = null
        var obj2: Any? = null
        var obj3: Any? = null
        // 0 is only a placeholder; a missing amount fails the mask check below.
        var longElement: Long = 0L
        var continueDecode: Boolean = true
        while (continueDecode) {
            var decodeElementIndex: Int = beginStructure.decodeElementIndex(descriptor)
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    obj = beginStructure.decodeStringElement(descriptor, 0)
                    i = i or 1
                } else if (decodeElementIndex == 1) {
                    obj2 = beginStructure.decodeNullableSerializableElement(descriptor, 1, String.serializer(), obj2)
                    i = i or 2
                } else if (decodeElementIndex == 2) {
                    obj3 = beginStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), obj3)
                    i = i or 4
                } else if (decodeElementIndex != 3) {
                    throw UnknownFieldException(decodeElementIndex)
                } else {
                    longElement = beginStructure.decodeLongElement(descriptor, 3)
                    i = i or 8
                }
            } else {
                continueDecode = false
            }
        }
        beginStructure.endStructure(descriptor)
        // paymentId (bit 1) and amount (bit 8) are required
        if (9 != (i and 9)) {
            // Example: seeing only paymentId and logo gives i = 5, and 5 and 9 is 1, so the call
            // reports amount as missing.
            throwMissingFieldException(i, 9, descriptor)
        }
        // An absent merchantName or logo stays null.
        return TezQrResponse.TransactionDetails(obj as String, obj2 as String?, obj3 as String?, longElement)
    }

    public override fun serialize(encoder: Encoder, value: TezQrResponse.TransactionDetails) {
        val descriptor: SerialDescriptor = this.descriptor
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        // Required elements are always written; optional ones are written only when non-null or
        // when defaults are requested.
        beginStructure.encodeStringElement(descriptor, 0, value.paymentId)
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.merchantName != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.merchantName)
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.logo != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.logo)
        }
        beginStructure.encodeLongElement(descriptor, 3, value.amount)
        beginStructure.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
