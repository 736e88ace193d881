package uz.myid.android.sdk

import java.time.LocalDate

@SerializableModel
class PaymentHistoryItemResponse : ApiResponse {

    internal companion object {
        /**
         * Index-aligned with the descriptor elements; only the two LocalDate slots, 10 and 11,
         * need a contextual serializer, the rest stay null.
         */
        @Suppress("UNCHECKED_CAST")
        val typeSerializers: Array<DataSerializer<Any?>?> =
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
                ContextualDataSerializer(LocalDate::class, emptyArray()) as DataSerializer<Any?>, // validTo
                ContextualDataSerializer(LocalDate::class, emptyArray()) as DataSerializer<Any?> // validFrom
            )

        /**
         * The generated serializer below; the element order in its descriptor fixes the bit
         * numbers used in seenMask.
         */
        fun serializer(): DataSerializer<PaymentHistoryItemResponse> = PaymentHistoryItemSerializer
    }

    val personTypeName: String?
    val price: String?
    val projNo: String?
    val qrCode: String
    /**
     * Non-null: the decoder must have seen this element, or the constructor throws before
     * assigning.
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
     * seenMask has bit 1 shl i set when element i was read; for example qrCode is index 3, so bit
     * 8.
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
            // 3967 is 0xf7f, bits 0 to 11 except bit 7; any of the other eleven elements absent
            // leads here, even the nullable ones.
            SerializationErrors.throwMissingFields(seenMask, 3967, PaymentHistoryItemSerializer.descriptor)
        }
        this.personTypeName = personTypeName
        this.price = price
        this.projNo = projNo
        // Safe to assert only after the mask check, which proves element 3 was read; an explicit
        // null would have failed in decodeStringElement.
        this.qrCode = qrCode!!
        this.ticketJournalNumber = ticketJournalNumber!!
        this.poolName = poolName!!
        this.ticketSerialNumber = ticketSerialNumber
        // The one optional element: when absent it defaults to null instead of throwing.
        this.ticketTransactionNumber = if ((seenMask and 0x80) == 0) null else ticketTransactionNumber
        this.ticketTypeName = ticketTypeName
        this.unicodeNo = unicodeNo
        this.validTo = validTo
        // The mask check guarantees element 11 was read; decodeElement does not accept null.
        this.validFrom = validFrom!!
    }

    @GeneratedApi
    object PaymentHistoryItemSerializer : TypedSerializer<PaymentHistoryItemResponse> {

        /**
         * Twelve elements; the boolean marks the optional one, here only ticketTransactionNumber.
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
         * Same order as the descriptor; nullable wrappers must match the nullability of each
         * property, or encoding and decoding disagree.
         */
        override fun childSerializers(): Array<DataSerializer<*>> {
            val typeSerializers = PaymentHistoryItemResponse.typeSerializers
            return arrayOf(
                SerializerUtils.nullable(StringDataSerializer),
                SerializerUtils.nullable(StringDataSerializer),
                SerializerUtils.nullable(StringDataSerializer),
                StringDataSerializer,
                StringDataSerializer,
                StringDataSerializer,
                SerializerUtils.nullable(StringDataSerializer),
                SerializerUtils.nullable(StringDataSerializer),
                SerializerUtils.nullable(StringDataSerializer),
                SerializerUtils.nullable(StringDataSerializer),
                SerializerUtils.nullable(typeSerializers[10]!!),
                typeSerializers[11]!!
            )
        }

        override fun typeParametersSerializers(): Array<DataSerializer<*>> =
            SerializerDefaults.emptySerializers

        override fun deserialize(decoder: Decoder2): PaymentHistoryItemResponse {
            // Every beginStructure must be paired with endStructure once the loop ends.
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
            // Elements may arrive in any order, and a repeated index overwrites the earlier value;
            // -1 means the structure is finished.
            var flag = true
            var seenMask = 0
            while (flag) {
                val index = structure.nextElementIndex(descriptor)
                when (index) {
                    -1 -> flag = false
                    0 -> {
                        // The previous value is passed in so a decoder that merges repeated
                        // elements can start from it.
                        personTypeName = (structure.decodeNullableElement(
                            descriptor,
                            0,
                            StringDataSerializer,
                            personTypeName
                        ) as String?)
                        seenMask = seenMask or 1
                    }

                    1 -> {
                        price = (structure.decodeNullableElement(
                            descriptor,
                            1,
                            StringDataSerializer,
                            price
                        ) as String?)
                        seenMask = seenMask or 2
                    }

                    2 -> {
                        projNo = (structure.decodeNullableElement(
                            descriptor,
                            2,
                            StringDataSerializer,
                            projNo
                        ) as String?)
                        seenMask = seenMask or 4
                    }

                    3 -> {
                        // Required and non-null: an explicit null here is a decoding error, not a
                        // missing field.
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
                        ticketSerialNumber = (structure.decodeNullableElement(
                            descriptor,
                            6,
                            StringDataSerializer,
                            ticketSerialNumber
                        ) as String?)
                        seenMask = seenMask or 64
                    }

                    7 -> {
                        // Setting bit 128 keeps the value even when the mask check ignores it;
                        // without the bit the constructor discards it.
                        ticketTransactionNumber = (structure.decodeNullableElement(
                            descriptor,
                            7,
                            StringDataSerializer,
                            ticketTransactionNumber
                        ) as String?)
                        seenMask = seenMask or 128
                    }

                    8 -> {
                        ticketTypeName = (structure.decodeNullableElement(
                            descriptor,
                            8,
                            StringDataSerializer,
                            ticketTypeName
                        ) as String?)
                        seenMask = seenMask or 256
                    }

                    9 -> {
                        unicodeNo = (structure.decodeNullableElement(
                            descriptor,
                            9,
                            StringDataSerializer,
                            unicodeNo
                        ) as String?)
                        seenMask = seenMask or 512
                    }

                    10 -> {
                        validTo = (structure.decodeNullableElement(
                            descriptor,
                            10,
                            typeSerializers[10]!!,
                            validTo
                        ) as LocalDate?)
                        seenMask = seenMask or 1024
                    }

                    11 -> {
                        // Non-nullable LocalDate through the contextual serializer; the cast to
                        // nullable only matches the null start value.
                        validFrom = (structure.decodeElement(
                            descriptor,
                            11,
                            typeSerializers[11]!!,
                            validFrom
                        ) as LocalDate?)
                        seenMask = seenMask or 2048
                    }

                    else -> throw UnknownFieldIndexException(index)
                }
            }

            structure.endStructure(descriptor)
            // Validation happens in the constructor, so missing fields are reported after the
            // whole structure has been read.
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

        override fun serialize(encoder: DataEncoder, value: PaymentHistoryItemResponse) {
            val structure: StructureEncoder = encoder.beginStructure(descriptor)
            structure.encodeNullableElement(descriptor, 0, StringDataSerializer, value.personTypeName)
            structure.encodeNullableElement(descriptor, 1, StringDataSerializer, value.price)
            structure.encodeNullableElement(descriptor, 2, StringDataSerializer, value.projNo)
            structure.encodeStringElement(descriptor, 3, value.qrCode)
            structure.encodeStringElement(descriptor, 4, value.ticketJournalNumber)
            structure.encodeStringElement(descriptor, 5, value.poolName)
            structure.encodeNullableElement(descriptor, 6, StringDataSerializer, value.ticketSerialNumber)
            // The optional element is omitted when it is null, unless the encoder is set to write
            // defaults; a reader then sees bit 7 unset and gets null again.
            if (structure.shouldEncodeElementDefault(descriptor) || value.ticketTransactionNumber != null) {
                structure.encodeNullableElement(descriptor, 7, StringDataSerializer, value.ticketTransactionNumber)
            }
            structure.encodeNullableElement(descriptor, 8, StringDataSerializer, value.ticketTypeName)
            structure.encodeNullableElement(descriptor, 9, StringDataSerializer, value.unicodeNo)
            val typeSerializers = PaymentHistoryItemResponse.typeSerializers
            structure.encodeNullableElement(descriptor, 10, typeSerializers[10]!!, value.validTo)
            // Written without a nullable wrapper because validFrom can never be null.
            structure.encodeElement(descriptor, 11, typeSerializers[11]!!, value.validFrom)
            structure.endStructure(descriptor)
        }
    }
}
