/*
 * Holds one currency rate record with twelve required fields, together with its
 * kotlinx.serialization serializer. Decoding takes the elements in whatever order the decoder
 * reports them. It records each seen index as a bit in a mask and passes the mask to the
 * constructor, which throws through SerializationErrors unless all twelve bits are set. Encoding
 * writes all twelve elements in descriptor order. Both dates go through the LocalDateTime entries
 * in the companion's serializers array. Every element index used below must match the addElement
 * order in the descriptor.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Takes the seen mask first, then the twelve values as decoded; reference values arrive nullable
 * and are narrowed to non-null fields in init.
 */
@Serializable
class CourseResponse(
    seen: Int,
    transId: Long,
    baseCurCode: String?,
    baseCurIsoCode: String?,
    branchExtid: String?,
    curCode: String?,
    curIsoCode: String?,
    endDate: LocalDateTime?,
    rateBuy: String?,
    rateDate: LocalDateTime?,
    rateSell: Double,
    scale: Int,
    nameCurrency: String?
) {
    val transId: Long
    val baseCurCode: String
    val baseCurIsoCode: String
    val branchExtid: String
    val curCode: String
    val curIsoCode: String
    val endDate: LocalDateTime
    val rateBuy: String
    val rateDate: LocalDateTime
    val rateSell: Double
    val scale: Int
    val nameCurrency: String

    init {
        // All twelve fields must have been decoded.
        if (4095 != (seen and 0xfff)) {
            // Reached when any of the low twelve bits is clear. For example, if rateSell (bit 512)
            // was never decoded, seen is 4095 - 512 = 3583, and this throws before any field is
            // assigned.
            SerializationErrors.throwMissingFields(seen, 4095, CourseResponseSerializer.generatedDescriptor)
        }
        this.transId = transId
        // Once every bit is set, each string and date was decoded as non-null. These !! throw
        // NullPointerException only when the constructor is called directly with a full mask and a
        // null value.
        this.baseCurCode = baseCurCode!!
        this.baseCurIsoCode = baseCurIsoCode!!
        this.branchExtid = branchExtid!!
        this.curCode = curCode!!
        this.curIsoCode = curIsoCode!!
        this.endDate = endDate!!
        this.rateBuy = rateBuy!!
        this.rateDate = rateDate!!
        this.rateSell = rateSell
        this.scale = scale
        this.nameCurrency = nameCurrency!!
    }

    companion object {
        /**
         * Per-element serializers indexed like the descriptor. Only slots 6 (endDate) and 8
         * (rateDate) are non-null, built from the LocalDateTime class with no type-argument
         * serializers; childSerializers, deserialize and serialize all read these two slots.
         */
        val serializers: Array<KSerializer<Any?>?> =
            arrayOf(
                null,
                null,
                null,
                null,
                null,
                null,
                TypedSerializer2(LocalDateTime::class, arrayOf<KSerializer<*>>()),
                null,
                TypedSerializer2(LocalDateTime::class, arrayOf<KSerializer<*>>()),
                null,
                null,
                null
            )

        /**
         * Returns the single CourseResponseSerializer object.
         */
        fun serializer(): KSerializer<CourseResponse> {
            return CourseResponseSerializer
        }
    }

    /**
     * Encodes and decodes CourseResponse against generatedDescriptor, using element indices 0 to
     * 11.
     */
    object CourseResponseSerializer : GeneratedSerializer<CourseResponse> {
        /**
         * Declares the twelve elements in index order, each marked non-optional by the false flag;
         * changing this order shifts every index used below.
         */
        @JvmField
        val generatedDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "uz.gallenex.feature.asia.pay.amount.input.impl.data.rest.response.CourseResponse",
            CourseResponseSerializer,
            12
        ).apply {
            addElement("transId", false)
            addElement("baseCurCode", false)
            addElement("baseCurIsoCode", false)
            addElement("branchExtid", false)
            addElement("curCode", false)
            addElement("curIsoCode", false)
            addElement("endDate", false)
            addElement("rateBuy", false)
            addElement("rateDate", false)
            addElement("rateSell", false)
            addElement("scale", false)
            addElement("nameCurrency", false)
        }

        @Suppress("UNCHECKED_CAST")
        override fun childSerializers(): Array<KSerializer<*>> {
            // Fills the element serializers in descriptor order: primitive serializers for the
            // long, string, double and int elements, and the companion's shared entries for the
            // two dates.
            val array: Array<KSerializer<*>?> = arrayOfNulls(12)
            array[0] = LongSerializer
            array[1] = StringAsStringSerializer
            array[2] = StringAsStringSerializer
            array[3] = StringAsStringSerializer
            array[4] = StringAsStringSerializer
            array[5] = StringAsStringSerializer
            array[6] = serializers[6]
            array[7] = StringAsStringSerializer
            array[8] = serializers[8]
            array[9] = DoubleSerializer
            array[10] = IntSerializer
            array[11] = StringAsStringSerializer
            return array as Array<KSerializer<*>>
        }

        /**
         * Reads elements until the decoder reports -1; any index outside 0..11 throws
         * UnknownFieldException.
         */
        override fun deserialize(decoder: Decoder2): CourseResponse {
            val serialDescriptor: SerialDescriptor =
                generatedDescriptor
            val input = decoder.beginStructure(serialDescriptor)
            // Loop flag: stays 1 until the decoder reports -1.
            var i = 1
            // Mask of decoded elements, with bit n standing for index n; for example, after
            // transId and curCode it is 1 or 16 = 17.
            var i2 = 0
            // Primitives start at zero and strings and dates start at null; the constructor's mask
            // check rejects any of them that were never decoded.
            var scale = 0
            var endDate: LocalDateTime? = null
            var j = 0L
            var d = 0.0
            var f: String? = null
            var f2: String? = null
            var f3: String? = null
            var f4: String? = null
            var f5: String? = null
            var f6: String? = null
            var f7: String? = null
            var rateDate: LocalDateTime? = null
            while (i != 0) {
                val e = input.decodeElementIndex(serialDescriptor)
                when (e) {
                    -1 -> i = 0
                    0 -> {
                        i2 = i2 or 1
                        // A repeated element only sets its bit again and overwrites the earlier
                        // value.
                        j = input.decodeLongElement(serialDescriptor, 0)
                    }
                    1 -> {
                        i2 = i2 or 2
                        f = input.decodeStringElement(serialDescriptor, 1)
                    }
                    2 -> {
                        i2 = i2 or 4
                        f2 = input.decodeStringElement(serialDescriptor, 2)
                    }
                    3 -> {
                        i2 = i2 or 8
                        f3 = input.decodeStringElement(serialDescriptor, 3)
                    }
                    4 -> {
                        i2 = i2 or 16
                        f4 = input.decodeStringElement(serialDescriptor, 4)
                    }
                    5 -> {
                        i2 = i2 or 32
                        f5 = input.decodeStringElement(serialDescriptor, 5)
                    }
                    6 -> {
                        i2 = i2 or 64
                        // Any endDate decoded earlier is passed to decodeSerializableElement as
                        // the old value.
                        endDate = input.decodeSerializableElement(
                            serialDescriptor, 6,
                            serializers[6],
                            endDate
                        ) as LocalDateTime?
                    }
                    7 -> {
                        i2 = i2 or 128
                        f6 = input.decodeStringElement(serialDescriptor, 7)
                    }
                    8 -> {
                        i2 = i2 or 256
                        rateDate = input.decodeSerializableElement(
                            serialDescriptor,
                            8,
                            serializers[8],
                            rateDate
                        ) as LocalDateTime?
                    }
                    9 -> {
                        i2 = i2 or 512
                        d = input.decodeDoubleElement(serialDescriptor, 9)
                    }
                    10 -> {
                        i2 = i2 or 1024
                        scale = input.decodeIntElement(serialDescriptor, 10)
                    }
                    11 -> {
                        i2 = i2 or 2048
                        f7 = input.decodeStringElement(serialDescriptor, 11)
                    }
                    else -> throw UnknownFieldException(e)
                }
            }

            // The structure is ended before construction, so a missing field is reported only
            // after the whole object has been read.
            input.endStructure(serialDescriptor)
            // Argument order must match the constructor: the mask first, then the values by
            // element index.
            return CourseResponse(
                i2,
                j,
                f,
                f2,
                f3,
                f4,
                f5,
                endDate,
                f6,
                rateDate,
                d,
                scale,
                f7
            )
        }

        /**
         * Writes every element in index order and skips no defaults, so the output always contains
         * all twelve elements.
         */
        override fun serialize(
            encoder: Encoder,
            value: CourseResponse
        ) {
            val serialDescriptor =
                generatedDescriptor
            val output = encoder.beginStructure(serialDescriptor)
            output.encodeLongElement(serialDescriptor, 0, value.transId)
            output.encodeStringElement(serialDescriptor, 1, value.baseCurCode)
            output.encodeStringElement(serialDescriptor, 2, value.baseCurIsoCode)
            output.encodeStringElement(serialDescriptor, 3, value.branchExtid)
            output.encodeStringElement(serialDescriptor, 4, value.curCode)
            output.encodeStringElement(serialDescriptor, 5, value.curIsoCode)
            // Dates go through the same serializers[6] and serializers[8] entries that decoding
            // uses.
            output.encodeSerializableElement(
                serialDescriptor, 6,
                serializers[6],
                value.endDate
            )
            output.encodeStringElement(serialDescriptor, 7, value.rateBuy)
            output.encodeSerializableElement(
                serialDescriptor, 8,
                serializers[8],
                value.rateDate
            )
            output.encodeDoubleElement(serialDescriptor, 9, value.rateSell)
            output.encodeIntElement(serialDescriptor, 10, value.scale)
            output.encodeStringElement(serialDescriptor, 11, value.nameCurrency)
            output.endStructure(serialDescriptor)
        }

        /**
         * CourseResponse has no type parameters, so this returns the shared empty array.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return SerializerArrays.EMPTY
        }

        /**
         * Exposes the same descriptor instance that encoding and decoding use.
         */
        override val descriptor: SerialDescriptor
            get() {
                return generatedDescriptor
            }
    }

}
