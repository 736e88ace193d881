/*
 * Holds a response of seven nullable properties, all defaulting to null, and converts it through
 * the nested Serializer object that the companion's serializer() returns. The descriptor numbers
 * the properties 0 to 6. deserialize, serialize and childSerializers use those same indexes, so
 * their order must stay aligned. Decoding loops until the decoder reports -1, filling one untyped
 * slot per index and building the object afterwards. Encoding writes a property only when it is
 * non-null or the format asks for defaults. The file-level suppressions let the code reference the
 * internal kotlinx.serialization serializers and the empty serializer array imported below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY as EMPTY_TYPE_SERIALIZERS
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * As a data class it still generates equals, hashCode and copy over all seven properties; only
 * toString is replaced below.
 */
@Serializable
data class MonthlyPayment2(
    val id: Int? = null,

    val period: Int? = null,

    val amount: Long? = null,

    val totalAmount: Long? = null,

    val commissionAmount: Long? = null,

    val percentage: Double? = null,

    val isLimitSufficient: Boolean? = null,
) : ApiResponse {

    /**
     * Builds the text by concatenation, so a null property prints as null, and the printed label
     * is MonthlyPayment. For example, MonthlyPayment2(id = 1, period = 12) prints
     * MonthlyPayment(id=1, period=12, amount=null, totalAmount=null, commissionAmount=null,
     * percentage=null, isLimitSufficient=null).
     */
    override fun toString(): String =
        "MonthlyPayment(id=" + id + ", period=" + period + ", amount=" + amount + ", totalAmount=" + totalAmount +
            ", commissionAmount=" + commissionAmount + ", percentage=" + percentage +
            ", isLimitSufficient=" + isLimitSufficient + ")"

    companion object {
        /**
         * Returns the one shared Serializer object.
         */
        fun serializer(): KSerializer<MonthlyPayment2> {
            return Serializer
        }
    }

    object Serializer : GeneratedSerializer<MonthlyPayment2> {

        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uz.gallenex.feature.payments.pay.data.rest.response.MonthlyPayment", this, 7).apply {
                addElement("id", true)
                addElement("period", true)
                addElement("amount", true)
                addElement("totalAmount", true)
                addElement("commissionAmount", true)
                addElement("percentage", true)
                addElement("isLimitSufficient", true)
            }

        /**
         * One nullable serializer per element in descriptor order. These must stay in step with
         * the serializers used for the same indexes in deserialize and serialize: Int at 0 and 1,
         * Long at 2 to 4, Double at 5 and Boolean at 6.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                IntSerializer.nullable,
                IntSerializer.nullable,
                LongSerializer.nullable,
                LongSerializer.nullable,
                LongSerializer.nullable,
                DoubleSerializer.nullable,
                BooleanSerializer.nullable
            )
        }

        override fun deserialize(decoder: Decoder): MonthlyPayment2 {
            val descriptor = descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            var obj: Any? = null
            var obj2: Any? = null
            var obj3: Any? = null
            var obj4: Any? = null
            var obj5: Any? = null
            var obj6: Any? = null
            var obj7: Any? = null
            // Bit n is set when index n is decoded. Reading period and isLimitSufficient gives 2
            // or 64 = 66, and reading all seven gives 127.
            var bitMask = 0

            var elementIndex: Int
            // The also call stores the index before the comparison, so one expression both reads
            // the next index and stops the loop at -1. That is why the when below has no -1
            // branch.
            while (beginStructure.decodeElementIndex(descriptor).also { elementIndex = it } != -1) {
                // Any index other than 0 to 6 throws UnknownFieldException instead of being
                // skipped.
                when (elementIndex) {
                    0 -> {
                        // The slot's current value is passed as the previous value, so a repeated
                        // key is decoded again with the earlier result available, and the slot
                        // keeps the newest result.
                        obj = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            IntSerializer,
                            obj
                        )
                        bitMask = bitMask or 1
                    }

                    1 -> {
                        obj2 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            IntSerializer,
                            obj2
                        )
                        bitMask = bitMask or 2
                    }

                    // amount, totalAmount and commissionAmount are read with LongSerializer, so
                    // they hold whole numbers, while percentage at index 5 is read as a Double.
                    2 -> {
                        obj3 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            LongSerializer,
                            obj3
                        )
                        bitMask = bitMask or 4
                    }

                    3 -> {
                        obj4 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            LongSerializer,
                            obj4
                        )
                        bitMask = bitMask or 8
                    }

                    4 -> {
                        obj5 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            LongSerializer,
                            obj5
                        )
                        bitMask = bitMask or 16
                    }

                    5 -> {
                        obj6 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            DoubleSerializer,
                            obj6
                        )
                        bitMask = bitMask or 32
                    }

                    6 -> {
                        obj7 = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            BooleanSerializer,
                            obj7
                        )
                        bitMask = bitMask or 64
                    }

                    else -> throw UnknownFieldException(elementIndex)
                }
            }

            // Closes the structure only after every element has been read, pairing with
            // beginStructure above.
            beginStructure.endStructure(descriptor)
            // Absent keys leave their slot null, which is also the constructor default, so an
            // empty object decodes to an instance with all properties null. The casts hold because
            // each slot is written only by its own type's serializer.
            return MonthlyPayment2(
                obj as Int?,
                obj2 as Int?,
                obj3 as Long?,
                obj4 as Long?,
                obj5 as Long?,
                obj6 as Double?,
                obj7 as Boolean?
            )
        }

        /**
         * Writes the properties in index order. A null property is skipped unless the format asks
         * for defaults, while false, 0 or 0.0 are non-null and are always written.
         */
        override fun serialize(encoder: Encoder, value: MonthlyPayment2) {
            val descriptor = descriptor
            val beginStructure = encoder.beginStructure(descriptor)

            if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
                beginStructure.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    IntSerializer,
                    value.id
                )
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.period != null) {
                beginStructure.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    IntSerializer,
                    value.period
                )
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.amount != null) {
                beginStructure.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    LongSerializer,
                    value.amount
                )
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.totalAmount != null) {
                beginStructure.encodeNullableSerializableElement(
                    descriptor,
                    3,
                    LongSerializer,
                    value.totalAmount
                )
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.commissionAmount != null) {
                beginStructure.encodeNullableSerializableElement(
                    descriptor,
                    4,
                    LongSerializer,
                    value.commissionAmount
                )
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 5) || value.percentage != null) {
                beginStructure.encodeNullableSerializableElement(
                    descriptor,
                    5,
                    DoubleSerializer,
                    value.percentage
                )
            }
            if (beginStructure.shouldEncodeElementDefault(descriptor, 6) || value.isLimitSufficient != null) {
                beginStructure.encodeNullableSerializableElement(
                    descriptor,
                    6,
                    BooleanSerializer,
                    value.isLimitSufficient
                )
            }

            // Must come after the last element so the encoder can close the object opened above.
            beginStructure.endStructure(descriptor)
        }

        /**
         * Empty because MonthlyPayment2 has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_TYPE_SERIALIZERS
        }
    }
}
