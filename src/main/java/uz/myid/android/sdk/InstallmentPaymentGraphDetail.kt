/*
 * Holds a response record of sixteen nullable properties, each defaulting to null, and converts it
 * to and from any kotlinx.serialization format through the nested Serializer object, which the
 * companion's serializer() returns. The descriptor fixes each property's element index from 0 to
 * 15. deserialize, serialize and childSerializers all address properties by those same indexes, so
 * these lists must stay in the same order. Decoding fills one untyped slot per index as the format
 * reports keys in any order, then builds the object once the decoder says the structure is
 * finished. Encoding writes only the non-null properties unless the format asks for defaults, and
 * the coverings list takes its serializer from the shared CHILD_SERIALIZERS array rather than from
 * a built-in primitive serializer.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a null default, so an input with no keys at all decodes to a
 * valid object, and an instance can be built from any subset of named arguments.
 */
@Serializable
class InstallmentPaymentGraphDetail(
    val id: Long? = null,
    val amount: Double? = null,
    val paidAmount: Double? = null,
    val order: Int? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val status: String? = null,
    val innerType: String? = null,
    val installmentStartDate: String? = null,
    val installmentEndDate: String? = null,
    val installmentCreatedDate: String? = null,
    val merchantName: String? = null,
    val merchantCommission: Double? = null,
    val merchantCommissionCashback: Double? = null,
    val merchantLogoUrl: String? = null,
    val coverings: List<CoveringResponse>? = null
) : ApiResponse {

    companion object {
        /**
         * Returns the one Serializer object, so every lookup of this type's serializer shares a
         * single descriptor instance.
         */
        fun serializer(): KSerializer<InstallmentPaymentGraphDetail> {
            return Serializer
        }

        /**
         * Indexed like the descriptor's elements. Slot 15 holds the list serializer for coverings,
         * built over CoveringResponse's serializer. The other fifteen slots are null because those
         * properties name their primitive serializer directly. JvmField exposes the array as a
         * plain static field with no getter.
         */
        @JvmField
        val CHILD_SERIALIZERS = arrayOf(
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            null as KSerializer<*>?,
            ArrayListSerializer(CoveringResponse.CoveringSerializer)
        )
    }

    /**
     * Implements GeneratedSerializer so formats can query childSerializers and
     * typeParametersSerializers as well as encode and decode.
     */
    object Serializer : GeneratedSerializer<InstallmentPaymentGraphDetail> {
        /**
         * The serial name given here, not the Kotlin class name, is what formats report as this
         * type's name. The count 16 must equal the number of addElement calls that follow.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uz.gallenex.feature.installment.payment.graph.detail.data.response.InstallmentPaymentGraphDetailResponse", this, 16).apply {
                // Each addElement call takes the next index, so id is 0 and coverings is 15. The
                // true flag marks the element optional in the descriptor, matching the null
                // default in the constructor.
                addElement("id", true)
                addElement("amount", true)
                addElement("paidAmount", true)
                addElement("order", true)
                addElement("startDate", true)
                addElement("endDate", true)
                addElement("status", true)
                addElement("innerType", true)
                addElement("installmentStartDate", true)
                addElement("installmentEndDate", true)
                addElement("installmentCreatedDate", true)
                addElement("merchantName", true)
                addElement("merchantCommission", true)
                addElement("merchantCommissionCashback", true)
                addElement("merchantLogoUrl", true)
                addElement("coverings", true)
            }

        /**
         * Returns one serializer per element in descriptor order, each wrapped to accept null so
         * it matches the nullable property type. Slot 15 reuses the list serializer from
         * CHILD_SERIALIZERS.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                BuiltinSerializersKt.getNullable(LongSerializer),
                BuiltinSerializersKt.getNullable(DoubleSerializer),
                BuiltinSerializersKt.getNullable(DoubleSerializer),
                BuiltinSerializersKt.getNullable(IntSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(DoubleSerializer),
                BuiltinSerializersKt.getNullable(DoubleSerializer),
                BuiltinSerializersKt.getNullable(StringAsStringSerializer),
                BuiltinSerializersKt.getNullable(InstallmentPaymentGraphDetail.CHILD_SERIALIZERS[15])
            )
        }

        /**
         * Reads keys in whatever order the format reports them, storing each into the slot for its
         * index, and constructs the object only after the loop ends.
         */
        override fun deserialize(decoder: Decoder): InstallmentPaymentGraphDetail {
            val descriptor = descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            // Only the branch for index 15 reads from this array; the other branches name their
            // primitive serializer directly.
            val objArr = InstallmentPaymentGraphDetail.CHILD_SERIALIZERS
            // obj holds index 0 and obj16 holds index 15. A slot stays null when its key never
            // appears, which equals the constructor default for that property.
            var obj: Any? = null
            var obj2: Any? = null
            var obj3: Any? = null
            var obj4: Any? = null
            var obj5: Any? = null
            var obj6: Any? = null
            var obj7: Any? = null
            var obj8: Any? = null
            var obj9: Any? = null
            var obj10: Any? = null
            var obj11: Any? = null
            var obj12: Any? = null
            var obj13: Any? = null
            var obj14: Any? = null
            var obj15: Any? = null
            var obj16: Any? = null
            // i gathers one bit per decoded element, bit n for index n. For example, reading only
            // id and coverings sets i to 1 or 32768 = 32769.
            var i = 0
            // z stays true until decodeElementIndex returns -1, the decoder's signal that no
            // elements remain.
            var z = true
            while (z) {
                // The returned index refers to the descriptor's element order, not to the position
                // of the key in the input.
                val elementIndex = beginStructure.decodeElementIndex(descriptor)
                // Index -1 ends the loop, and any index beyond 15 throws UnknownFieldException
                // rather than being skipped.
                when (elementIndex) {
                    0 -> {
                        // The slot's current value is passed back in as the previous value, so a
                        // key that appears twice is decoded again with the earlier result
                        // available. The slot keeps whatever that last decode returns.
                        obj = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            LongSerializer,
                            obj
                        )
                        i = i or 1
                    }
                    1 -> {
                        obj2 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            DoubleSerializer,
                            obj2
                        )
                        i = i or 2
                    }
                    2 -> {
                        obj3 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            DoubleSerializer,
                            obj3
                        )
                        i = i or 4
                    }
                    3 -> {
                        obj4 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            IntSerializer,
                            obj4
                        )
                        // Bits double with each index, so index 3 is 8 and index 15 is 32768; when
                        // all sixteen keys are read, i reaches 65535.
                        i = i or 8
                    }
                    4 -> {
                        obj5 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            StringAsStringSerializer,
                            obj5
                        )
                        i = i or 16
                    }
                    5 -> {
                        obj6 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            StringAsStringSerializer,
                            obj6
                        )
                        i = i or 32
                    }
                    6 -> {
                        obj7 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            StringAsStringSerializer,
                            obj7
                        )
                        i = i or 64
                    }
                    7 -> {
                        obj8 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            StringAsStringSerializer,
                            obj8
                        )
                        i = i or 128
                    }
                    8 -> {
                        obj9 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            StringAsStringSerializer,
                            obj9
                        )
                        i = i or 256
                    }
                    9 -> {
                        obj10 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            StringAsStringSerializer,
                            obj10
                        )
                        i = i or 512
                    }
                    10 -> {
                        obj11 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            10,
                            StringAsStringSerializer,
                            obj11
                        )
                        i = i or 1024
                    }
                    11 -> {
                        obj12 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            11,
                            StringAsStringSerializer,
                            obj12
                        )
                        i = i or 2048
                    }
                    12 -> {
                        obj13 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            12,
                            DoubleSerializer,
                            obj13
                        )
                        i = i or 4096
                    }
                    13 -> {
                        obj14 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            13,
                            DoubleSerializer,
                            obj14
                        )
                        i = i or 8192
                    }
                    14 -> {
                        obj15 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            14,
                            StringAsStringSerializer,
                            obj15
                        )
                        i = i or 16384
                    }
                    15 -> {
                        // The array element is typed KSerializer<*>?, so it is cast to the list
                        // type before decoding. The cast holds because slot 15 is built from
                        // ArrayListSerializer.
                        obj16 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            15,
                            objArr[15] as KSerializer<List<CoveringResponse>>,
                            obj16
                        )
                        i = i or 32768
                    }
                    -1 -> z = false
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
            // Closes the structure opened above. It runs after the loop so the decoder finishes
            // reading this object's input before the caller continues.
            beginStructure.endStructure(descriptor)
            // The casts hold because each slot is written only by the serializer of its own type.
            // For example, obj13 is filled only by DoubleSerializer at index 12, so it casts to
            // Double?.
            return InstallmentPaymentGraphDetail(
                obj as Long?,
                obj2 as Double?,
                obj3 as Double?,
                obj4 as Int?,
                obj5 as String?,
                obj6 as String?,
                obj7 as String?,
                obj8 as String?,
                obj9 as String?,
                obj10 as String?,
                obj11 as String?,
                obj12 as String?,
                obj13 as Double?,
                obj14 as Double?,
                obj15 as String?,
                obj16 as List<CoveringResponse>?
            )
        }

        /**
         * Writes each property under its index in descriptor order and skips a null property
         * unless the format asks for defaults. With a format that omits defaults, an object whose
         * only non-null property is amount = 1500.0 yields a single amount element.
         */
        override fun serialize(encoder: Encoder, value: InstallmentPaymentGraphDetail) {
            val desc = descriptor
            val beginStructure = encoder.beginStructure(desc)
            // shouldEncodeElementDefault lets the format decide whether a null, which equals the
            // default, is still written, for example as an explicit null when defaults are
            // encoded.
            if (beginStructure.shouldEncodeElementDefault(desc, 0) || value.id != null) {
                beginStructure.encodeNullableSerializableElement(desc, 0, LongSerializer, value.id)
            }
            // A value of 0.0 is non-null and is therefore written even when defaults are skipped;
            // only null counts as the default here.
            if (beginStructure.shouldEncodeElementDefault(desc, 1) || value.amount != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    1,
                    DoubleSerializer,
                    value.amount
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 2) || value.paidAmount != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    2,
                    DoubleSerializer,
                    value.paidAmount
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 3) || value.order != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    3,
                    IntSerializer,
                    value.order
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 4) || value.startDate != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    4,
                    StringAsStringSerializer,
                    value.startDate
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 5) || value.endDate != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    5,
                    StringAsStringSerializer,
                    value.endDate
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 6) || value.status != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    6,
                    StringAsStringSerializer,
                    value.status
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 7) || value.innerType != null) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    7,
                    StringAsStringSerializer,
                    value.innerType
                )
            }
            // The condition is split over several lines, but it is the same test as the others:
            // encode when the format wants defaults or the value is non-null.
            if (beginStructure.shouldEncodeElementDefault(desc,
                    8
                ) || value.installmentStartDate != null
            ) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    8,
                    StringAsStringSerializer,
                    value.installmentStartDate
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc,
                    9
                ) || value.installmentEndDate != null
            ) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    9,
                    StringAsStringSerializer,
                    value.installmentEndDate
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc,
                    10
                ) || value.installmentCreatedDate != null
            ) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    10,
                    StringAsStringSerializer,
                    value.installmentCreatedDate
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc,
                    11
                ) || value.merchantName != null
            ) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    11,
                    StringAsStringSerializer,
                    value.merchantName
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc,
                    12
                ) || value.merchantCommission != null
            ) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    12,
                    DoubleSerializer,
                    value.merchantCommission
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc,
                    13
                ) || value.merchantCommissionCashback != null
            ) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    13,
                    DoubleSerializer,
                    value.merchantCommissionCashback
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc,
                    14
                ) || value.merchantLogoUrl != null
            ) {
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    14,
                    StringAsStringSerializer,
                    value.merchantLogoUrl
                )
            }
            if (beginStructure.shouldEncodeElementDefault(desc, 15) || value.coverings != null) {
                // Uses the same cast of CHILD_SERIALIZERS slot 15 as deserialize, so both
                // directions share one list serializer for coverings.
                beginStructure.encodeNullableSerializableElement(
                    desc,
                    15,
                    InstallmentPaymentGraphDetail.CHILD_SERIALIZERS[15] as KSerializer<List<CoveringResponse>>,
                    value.coverings
                )
            }
            // Must follow the last element so the encoder can close the object it opened with
            // beginStructure.
            beginStructure.endStructure(desc)
        }

        /**
         * Returns the empty array because the class declares no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_TYPE_SERIALIZERS
        }
    }
}
