/*
 * Defines a response model whose eleven fields are all nullable, together with a hand-written
 * kotlinx.serialization serializer for it. The descriptor fixes the element names and indices, and
 * childSerializers, deserialize and serialize all follow that same index order. Decoding stores
 * each element it finds in a local and records its index as a bit in a mask. It then passes the
 * values and the mask to the bitmask constructor, which keeps only the flagged arguments. Encoding
 * writes a field when it is non-null or when the format asks for defaults, and equality, hashing
 * and text form cover all eleven fields.
 */
package uz.myid.android.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public class CalcResponse3 {

    /**
     * The opt-ins are required because GeneratedSerializer and PluginGeneratedSerialDescriptor
     * belong to the library's internal and experimental API.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    public object Serializer : GeneratedSerializer<CalcResponse3> {
        /**
         * The order of addElement calls defines indices 0 to 10, which deserialize branches on and
         * serialize writes. Inserting or reordering an element shifts every later index, so the
         * change must be repeated in childSerializers, both index lists and the constructor's mask
         * bits. The serial name given here differs from this class's name, so any format that
         * records type names sees that string. Every element is flagged optional, which matches
         * absent fields ending up null.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uz.gallenex.feature.transfers.data.rest.response.CalcResponse", this, 11).apply {
                addElement("amount", true)
                addElement("agentTranId", true)
                addElement("authorized", true)
                addElement("sender", true)
                addElement("recipient", true)
                addElement("success", true)
                addElement("rate", true)
                addElement("commissionFreeAmount", true)
                addElement("limitMaxAmount", true)
                addElement("details", true)
                addElement("message", true)
            }

        /**
         * Entry i is the serializer for element i, so this array must keep the descriptor's order.
         * Every entry is nullable, and sender and recipient share CalcSender2's serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return kotlin.arrayOf(
                Double.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable,
                CalcSender2.serializer().nullable,
                CalcSender2.serializer().nullable,
                Boolean.serializer().nullable,
                String.serializer().nullable,
                Long.serializer().nullable,
                Long.serializer().nullable,
                CalcDetails.serializer().nullable,
                String.serializer().nullable
            )
        }

        /**
         * Reads elements in whatever order the input gives them until DECODE_DONE, then builds the
         * object through the bitmask constructor. Example: input holding only amount and message
         * gives indexState = 1 or 1024 = 1025, so those two fields are kept and the other nine are
         * null.
         */
        override fun deserialize(decoder: Decoder): CalcResponse3 {
            val descriptor = descriptor
            // The structure opened here is closed by endStructure only after the loop has seen
            // DECODE_DONE.
            val compositeDecoder = decoder.beginStructure(descriptor)
            var shouldReadNextIndex = true
            // Bit values 1, 2, 4 up to 1024 mark elements 0 to 10 as seen, and they match the
            // constructor's checks 0x1 to 0x400.
            var indexState: Int = 0
            // Every local starts as null, which is also the final value of any element missing
            // from the input.
            var amount: kotlin.Double? = null
            var agentTranId: kotlin.String? = null
            var authorized: kotlin.Boolean? = null
            var sender: CalcSender2? = null
            var recipient: CalcSender2? = null
            var success: kotlin.Boolean? = null
            var rate: kotlin.String? = null
            var commissionFreeAmount: kotlin.Long? = null
            var limitMaxAmount: kotlin.Long? = null
            var details: CalcDetails? = null
            var message: kotlin.String? = null

            while (shouldReadNextIndex) {
                // The format reports the next element's index, or DECODE_DONE (-1) once the object
                // is exhausted.
                val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                // An index other than DECODE_DONE or 0 to 10 reaches the else branch and throws
                // UnknownFieldException.
                when (elementIndex) {
                    CompositeDecoder.DECODE_DONE -> {
                        shouldReadNextIndex = false
                    }
                    0 -> {
                        // The current local is passed as the previous value, so a repeated key
                        // hands the earlier result to the later decode; with these primitive
                        // serializers the later value replaces it.
                        amount = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            Double.serializer(),
                            amount
                        )
                        // The bit is set even when the input holds an explicit null, so the mask
                        // records presence rather than non-null.
                        indexState = indexState or 1
                    }
                    1 -> {
                        agentTranId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            String.serializer(),
                            agentTranId
                        )
                        indexState = indexState or 2
                    }
                    2 -> {
                        authorized = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            Boolean.serializer(),
                            authorized
                        )
                        indexState = indexState or 4
                    }
                    3 -> {
                        // sender and recipient share a serializer but use separate bits, 8 and 16,
                        // so the constructor keeps them apart.
                        sender = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            CalcSender2.serializer(),
                            sender
                        )
                        indexState = indexState or 8
                    }
                    4 -> {
                        recipient = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            CalcSender2.serializer(),
                            recipient
                        )
                        indexState = indexState or 16
                    }
                    5 -> {
                        success = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            Boolean.serializer(),
                            success
                        )
                        indexState = indexState or 32
                    }
                    6 -> {
                        rate = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            String.serializer(),
                            rate
                        )
                        indexState = indexState or 64
                    }
                    7 -> {
                        commissionFreeAmount = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            Long.serializer(),
                            commissionFreeAmount
                        )
                        indexState = indexState or 128
                    }
                    8 -> {
                        limitMaxAmount = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            Long.serializer(),
                            limitMaxAmount
                        )
                        indexState = indexState or 256
                    }
                    9 -> {
                        details = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            CalcDetails.serializer(),
                            details
                        )
                        indexState = indexState or 512
                    }
                    10 -> {
                        message = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            elementIndex,
                            String.serializer(),
                            message
                        )
                        indexState = indexState or 1024
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(elementIndex)
                }
            }

            // Closing the structure before the value is built lets the format consume the end of
            // the object.
            compositeDecoder.endStructure(descriptor)
            // The mask comes first, followed by the values in descriptor order. Unset locals are
            // already null, so the mask changes nothing for absent elements, but its bits must
            // stay in step with the constructor's checks.
            return CalcResponse3(indexState, amount, agentTranId, authorized, sender, recipient, success, rate, commissionFreeAmount, limitMaxAmount, details, message)
        }

        /**
         * Writes the elements in index order. A null field is skipped unless
         * shouldEncodeElementDefault returns true for it, as with Json encodeDefaults, in which
         * case an explicit null is written. Example: with default settings, a value whose only
         * non-null field is success = true encodes just that element.
         */
        override fun serialize(encoder: Encoder, value: CalcResponse3) {
            val descriptor = descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)

            // Null is the default value for every field, which is why each non-null check sits
            // beside shouldEncodeElementDefault.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.amount != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    Double.serializer(),
                    value.amount
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.agentTranId != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    value.agentTranId
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.authorized != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    Boolean.serializer(),
                    value.authorized
                )
            }
            // sender and recipient are written with the same CalcSender2 serializer, each at its
            // own index, 3 and 4.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.sender != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    CalcSender2.serializer(),
                    value.sender
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.recipient != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    CalcSender2.serializer(),
                    value.recipient
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.success != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    5,
                    Boolean.serializer(),
                    value.success
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.rate != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    6,
                    String.serializer(),
                    value.rate
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.commissionFreeAmount != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    7,
                    Long.serializer(),
                    value.commissionFreeAmount
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.limitMaxAmount != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    8,
                    Long.serializer(),
                    value.limitMaxAmount
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.details != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    9,
                    CalcDetails.serializer(),
                    value.details
                )
            }
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || value.message != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    descriptor,
                    10,
                    String.serializer(),
                    value.message
                )
            }

            // This must follow every element write, because nothing may be encoded after the
            // structure ends.
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so there are no serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    /**
     * Each property is a read-only nullable val. Null can mean the element was absent, was
     * explicitly null, or the object came from the no-argument constructor.
     */
    public val amount: Double?
    public val agentTranId: String?
    public val authorized: Boolean?
    public val sender: CalcSender2?
    public val recipient: CalcSender2?
    public val success: Boolean?
    public val rate: String?
    public val commissionFreeAmount: Long?
    public val limitMaxAmount: Long?
    public val details: CalcDetails?
    public val message: String?

    public constructor() {
        // The no-argument constructor produces the same state as decoding an empty object with
        // mask 0.
        this.amount = null
        this.agentTranId = null
        this.authorized = null
        this.sender = null
        this.recipient = null
        this.success = null
        this.rate = null
        this.commissionFreeAmount = null
        this.limitMaxAmount = null
        this.details = null
        this.message = null
    }

    /**
     * Bitmask constructor used by deserialize: bit 0x1 keeps amount, 0x2 keeps agentTranId, and so
     * on up to 0x400 for message. A cleared bit forces the field to null even if a value is
     * passed. Example: data = 0x3 with every argument non-null keeps only amount and agentTranId.
     */
    public constructor(
        `data`: Int,
        amount: Double?,
        agentTranId: String?,
        authorized: Boolean?,
        sender: CalcSender2?,
        recipient: CalcSender2?,
        success: Boolean?,
        rate: String?,
        commissionFreeAmount: Long?,
        limitMaxAmount: Long?,
        details: CalcDetails?,
        message: String?
    ) {
        // Each block below repeats this test, and its bit must equal the bit deserialize sets for
        // the same field.
        if ((`data` and 0x1) == 0) {
            this.amount = null
        } else {
            this.amount = amount
        }
        if ((`data` and 0x2) == 0) {
            this.agentTranId = null
        } else {
            this.agentTranId = agentTranId
        }
        if ((`data` and 0x4) == 0) {
            this.authorized = null
        } else {
            this.authorized = authorized
        }
        if ((`data` and 0x8) == 0) {
            this.sender = null
        } else {
            this.sender = sender
        }
        if ((`data` and 0x10) == 0) {
            this.recipient = null
        } else {
            this.recipient = recipient
        }
        if ((`data` and 0x20) == 0) {
            this.success = null
        } else {
            this.success = success
        }
        if ((`data` and 0x40) == 0) {
            this.rate = null
        } else {
            this.rate = rate
        }
        if ((`data` and 0x80) == 0) {
            this.commissionFreeAmount = null
        } else {
            this.commissionFreeAmount = commissionFreeAmount
        }
        if ((`data` and 0x100) == 0) {
            this.limitMaxAmount = null
        } else {
            this.limitMaxAmount = limitMaxAmount
        }
        if ((`data` and 0x200) == 0) {
            this.details = null
        } else {
            this.details = details
        }
        // 0x400 is the highest bit checked, so any higher bits in data have no effect.
        if ((`data` and 0x400) == 0) {
            this.message = null
        } else {
            this.message = message
        }
    }

    /**
     * Structural equality over all eleven fields in declaration order, where sender, recipient and
     * details compare through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalcResponse3) return false
        if (amount != other.amount) return false
        if (agentTranId != other.agentTranId) return false
        if (authorized != other.authorized) return false
        if (sender != other.sender) return false
        if (recipient != other.recipient) return false
        if (success != other.success) return false
        if (rate != other.rate) return false
        if (commissionFreeAmount != other.commissionFreeAmount) return false
        if (limitMaxAmount != other.limitMaxAmount) return false
        if (details != other.details) return false
        if (message != other.message) return false
        return true
    }

    /**
     * Folds the same eleven fields that equals compares using a multiplier of 31, so equal objects
     * hash alike. A null field adds 0, so an instance with every field null hashes to 0, and
     * overflow during the fold wraps silently.
     */
    override fun hashCode(): Int {
        var result = amount?.hashCode() ?: 0
        result = result * 31 + (agentTranId?.hashCode() ?: 0)
        result = result * 31 + (authorized?.hashCode() ?: 0)
        result = result * 31 + (sender?.hashCode() ?: 0)
        result = result * 31 + (recipient?.hashCode() ?: 0)
        result = result * 31 + (success?.hashCode() ?: 0)
        result = result * 31 + (rate?.hashCode() ?: 0)
        result = result * 31 + (commissionFreeAmount?.hashCode() ?: 0)
        result = result * 31 + (limitMaxAmount?.hashCode() ?: 0)
        result = result * 31 + (details?.hashCode() ?: 0)
        result = result * 31 + (message?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all eleven fields under the label CalcResponse, not CalcResponse3.
     */
    override fun toString(): String {
        return "CalcResponse(amount=$amount, agentTranId=$agentTranId, authorized=$authorized, sender=$sender, " +
            "recipient=$recipient, success=$success, rate=$rate, commissionFreeAmount=$commissionFreeAmount, " +
            "limitMaxAmount=$limitMaxAmount, details=$details, message=$message)"
    }

    /**
     * serializer() returns the single Serializer object each time, so every caller shares one
     * descriptor instance.
     */
    public companion object {
        public fun serializer(): KSerializer<CalcResponse3> = Serializer
    }
}
