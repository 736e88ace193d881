/*
 * Models one payment-history entry and carries a hand-written kotlinx.serialization serializer for
 * it. deserialize reads elements in whatever order the decoder yields them, records each seen
 * index as a bit in seenMask, and passes the mask to the tagged constructor, which throws for any
 * missing required element. serialize writes the twelve elements in descriptor order and skips
 * ticketTransactionNumber when it is null and the format does not encode defaults. The two
 * LocalDate fields go through contextual serializers, so the format's serializers module must
 * supply one for LocalDate. Descriptor indices, childSerializers, the mask bits and both methods
 * must stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package uz.myid.android.sdk

import kotlinx.serialization.ContextualSerializer as ContextualDataSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable as SerializableModel
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor as DataDescriptor
import kotlinx.serialization.encoding.CompositeDecoder as StructureDecoder
import kotlinx.serialization.encoding.CompositeEncoder as StructureEncoder
import kotlinx.serialization.encoding.Decoder as Decoder2
import kotlinx.serialization.encoding.Encoder as DataEncoder
import kotlinx.serialization.internal.GeneratedSerializer as TypedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as GeneratedDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

import java.time.LocalDate

@SerializableModel
class PaymentHistoryItemResponse : ApiResponse {

    internal companion object {
        /**
         * Indexed like the descriptor's elements. Only slots 10 and 11 are filled; the string
         * slots stay null because those elements use String.serializer() directly. The contextual
         * entries look up LocalDate in the format's serializers module when used, and since they
         * have no fallback, they fail with a SerializationException if none is registered.
         */
        @Suppress("UNCHECKED_CAST")
        val typeSerializers: Array<KSerializer<Any?>?> =
            arrayOf(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                ContextualDataSerializer(LocalDate::class, null, emptyArray()) as KSerializer<Any?>, // validTo
                ContextualDataSerializer(LocalDate::class, null, emptyArray()) as KSerializer<Any?> // validFrom
            )

        /**
         * Returns the PaymentHistoryItemSerializer singleton rather than building a new
         * serializer.
         */
        fun serializer(): KSerializer<PaymentHistoryItemResponse> = PaymentHistoryItemSerializer
    }

    val personTypeName: String?
    val price: String?
    val projNo: String?
    val qrCode: String
    /**
     * qrCode, ticketJournalNumber and poolName are the only non-null strings, matching the three
     * elements read with decodeStringElement.
     */
    val ticketJournalNumber: String
    val poolName: String
    val ticketSerialNumber: String?
    val ticketTransactionNumber: String?
    val ticketTypeName: String?
    val unicodeNo: String?
    val validTo: LocalDate?
    val validFrom: LocalDate

    /**
     * Used by deserialize. Bit i of seenMask is set when element i was decoded, and the other
     * arguments may be null when their element was absent.
     */
    @GeneratedApi
    constructor(
        seenMask: Int,
        personTypeName: String?,
        price: String?,
        projNo: String?,
        qrCode: String?,
        ticketJournalNumber: String?,
        poolName: String?,
        ticketSerialNumber: String?,
        ticketTransactionNumber: String?,
        ticketTypeName: String?,
        unicodeNo: String?,
        validTo: LocalDate?,
        validFrom: LocalDate?
    ) {
        // Every element except ticketTransactionNumber (bit 0x80) must be present.
        if (3967 != (seenMask and 0xf7f)) {
            // The whole mask is passed so that each absent element can be named from the
            // descriptor. For example, a payload without poolName yields 3935 (3967 minus bit 32),
            // which fails the comparison and ends up here.
            throwMissingFieldException(seenMask, 3967, PaymentHistoryItemSerializer.descriptor)
        }
        this.personTypeName = personTypeName
        this.price = price
        this.projNo = projNo
        // The !! assertions on qrCode, ticketJournalNumber, poolName and validFrom cannot fail
        // once the mask check has passed, because indices 3, 4, 5 and 11 are read with
        // non-nullable decode calls.
        this.qrCode = qrCode!!
        this.ticketJournalNumber = ticketJournalNumber!!
        this.poolName = poolName!!
        this.ticketSerialNumber = ticketSerialNumber
        // Element 7 is the only optional one. When its bit 0x80 is unset, the property defaults to
        // null whatever argument was passed.
        this.ticketTransactionNumber = if ((seenMask and 0x80) == 0) null else ticketTransactionNumber
        this.ticketTypeName = ticketTypeName
        this.unicodeNo = unicodeNo
        this.validTo = validTo
        this.validFrom = validFrom!!
    }

    @GeneratedApi
    object PaymentHistoryItemSerializer : TypedSerializer<PaymentHistoryItemResponse> {

        /**
         * The descriptor holds the serial name and then twelve elements whose positions are the
         * indices used by childSerializers, deserialize and serialize. The boolean marks an
         * element as optional, and only ticketTransactionNumber is; the constructor's mask check
         * requires every other element to have been decoded.
         */
        override val descriptor: DataDescriptor = GeneratedDescriptor(
            "uz.gallenex.feature.amirsoy.payment.history.data.response.PaymentHistoryItemResponse",
            this,
            12
        ).apply {
            addElement("personTypeName", false)
            addElement("price", false)
            addElement("projNo", false)
            addElement("qrCode", false)
            addElement("ticketJournalNumber", false)
            addElement("poolName", false)
            addElement("ticketSerialNumber", false)
            addElement("ticketTransactionNumber", true)
            addElement("ticketTypeName", false)
            addElement("unicodeNo", false)
            addElement("validTo", false)
            addElement("validFrom", false)
        }

        /**
         * Order and nullability mirror the descriptor and the properties. Element 10 wraps the
         * contextual LocalDate serializer as nullable, while element 11 uses it as is because
         * validFrom is non-null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val typeSerializers = PaymentHistoryItemResponse.typeSerializers
            return arrayOf(
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer(),
                String.serializer(),
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                (typeSerializers[10] as KSerializer<Any>).nullable,
                typeSerializers[11]!!
            )
        }

        /**
         * The class has no type parameters, so this array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> =
            emptyArray()

        override fun deserialize(decoder: Decoder2): PaymentHistoryItemResponse {
            val structure: StructureDecoder = decoder.beginStructure(descriptor)
            val typeSerializers = PaymentHistoryItemResponse.typeSerializers
            var personTypeName: String? = null
            var price: String? = null
            var projNo: String? = null
            var qrCode: String? = null
            var ticketJournalNumber: String? = null
            var poolName: String? = null
            var ticketSerialNumber: String? = null
            var ticketTransactionNumber: String? = null
            var ticketTypeName: String? = null
            var unicodeNo: String? = null
            var validTo: LocalDate? = null
            var validFrom: LocalDate? = null
            var flag = true
            var seenMask = 0
            // The loop runs until decodeElementIndex returns -1, which is
            // CompositeDecoder.DECODE_DONE.
            while (flag) {
                // Formats may return indices in any order. A repeated index is decoded again, and
                // its result replaces the earlier value in the local variable.
                val index = structure.decodeElementIndex(descriptor)
                // Indices 0 through 11 map to the descriptor's elements, and any other value
                // reaches else and throws UnknownFieldException.
                when (index) {
                    -1 -> flag = false
                    0 -> {
                        personTypeName = (structure.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            String.serializer(),
                            personTypeName
                        ) as String?)
                        // Each branch sets bit 1 shl index: index 0 sets 1 and index 11 sets 2048,
                        // giving 4095 when all twelve elements appear.
                        seenMask = seenMask or 1
                    }

                    1 -> {
                        price = (structure.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            price
                        ) as String?)
                        seenMask = seenMask or 2
                    }

                    2 -> {
                        projNo = (structure.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            projNo
                        ) as String?)
                        seenMask = seenMask or 4
                    }

                    3 -> {
                        // decodeStringElement returns a non-null String, unlike the nullable
                        // decode calls in the branches around it.
                        qrCode = structure.decodeStringElement(descriptor, 3)
                        seenMask = seenMask or 8
                    }

                    4 -> {
                        ticketJournalNumber = structure.decodeStringElement(descriptor, 4)
                        seenMask = seenMask or 16
                    }

                    5 -> {
                        poolName = structure.decodeStringElement(descriptor, 5)
                        seenMask = seenMask or 32
                    }

                    6 -> {
                        ticketSerialNumber = (structure.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            String.serializer(),
                            ticketSerialNumber
                        ) as String?)
                        seenMask = seenMask or 64
                    }

                    7 -> {
                        ticketTransactionNumber = (structure.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            String.serializer(),
                            ticketTransactionNumber
                        ) as String?)
                        seenMask = seenMask or 128
                    }

                    8 -> {
                        ticketTypeName = (structure.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            String.serializer(),
                            ticketTypeName
                        ) as String?)
                        seenMask = seenMask or 256
                    }

                    9 -> {
                        unicodeNo = (structure.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            String.serializer(),
                            unicodeNo
                        ) as String?)
                        seenMask = seenMask or 512
                    }

                    // validTo is nullable, so the contextual LocalDate serializer is used through
                    // decodeNullableSerializableElement. validFrom below uses the non-nullable
                    // call.
                    10 -> {
                        validTo = (structure.decodeNullableSerializableElement(
                            descriptor,
                            10,
                            typeSerializers[10]!!,
                            validTo
                        ) as LocalDate?)
                        seenMask = seenMask or 1024
                    }

                    11 -> {
                        validFrom = (structure.decodeSerializableElement(
                            descriptor,
                            11,
                            typeSerializers[11]!!,
                            validFrom
                        ) as LocalDate?)
                        seenMask = seenMask or 2048
                    }

                    else -> throw UnknownFieldException(index)
                }
            }

            // endStructure runs only after DECODE_DONE. Required-field validation happens
            // afterwards, in the constructor.
            structure.endStructure(descriptor)
            return PaymentHistoryItemResponse(
                seenMask,
                personTypeName,
                price,
                projNo,
                qrCode,
                ticketJournalNumber,
                poolName,
                ticketSerialNumber,
                ticketTransactionNumber,
                ticketTypeName,
                unicodeNo,
                validTo,
                validFrom
            )
        }

        /**
         * Writes the elements in index order. Every element except 7 is always emitted, including
         * explicit nulls for the nullable ones.
         */
        override fun serialize(encoder: DataEncoder, value: PaymentHistoryItemResponse) {
            val structure: StructureEncoder = encoder.beginStructure(descriptor)
            structure.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.personTypeName)
            structure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.price)
            structure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.projNo)
            structure.encodeStringElement(descriptor, 3, value.qrCode)
            structure.encodeStringElement(descriptor, 4, value.ticketJournalNumber)
            structure.encodeStringElement(descriptor, 5, value.poolName)
            structure.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.ticketSerialNumber)
            // ticketTransactionNumber is written when the format asks for defaults or the value is
            // non-null. With Json's default settings, a null value is omitted, and decoding reads
            // it back as null because element 7 is optional.
            if (structure.shouldEncodeElementDefault(descriptor, 7) || value.ticketTransactionNumber != null) {
                structure.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.ticketTransactionNumber)
            }
            structure.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.ticketTypeName)
            structure.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.unicodeNo)
            val typeSerializers = PaymentHistoryItemResponse.typeSerializers
            // The dates go through the same contextual serializers as in deserialize, so encoding
            // needs the same LocalDate registration.
            structure.encodeNullableSerializableElement(descriptor, 10, typeSerializers[10]!!, value.validTo)
            structure.encodeSerializableElement(descriptor, 11, typeSerializers[11]!!, value.validFrom)
            structure.endStructure(descriptor)
        }
    }
}
