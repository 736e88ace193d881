/*
 * Models a card-detail response of six nullable fields and serializes it with a hand-written
 * serializer. The descriptor fixes the order of the elements, and deserialize and serialize both
 * depend on that order. During decoding, each element read sets one bit in a mask. A mask-taking
 * constructor then rejects the result unless all six bits are set. A field that is present with a
 * null value counts as read, so only a missing key fails.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CardDetailData2(
    val cardPan: String?,
    val cardType: String?,
    val code: Int?,
    val expiry: String?,
    val message: String?,
    val otpRequired: Boolean?
) : ApiResponse {

    /**
     * Returns the hand-written Serializer object rather than a generated one.
     */
    companion object {
        fun serializer(): KSerializer<CardDetailData2> {
            return Serializer
        }
    }

    object Serializer : TypedSerializer<CardDetailData2> {
        override val descriptor: DataDescriptor

        /**
         * The order of the addElement calls sets indexes 0 to 5, which the when branches and the
         * encode calls use. Reordering one side without the others would put values in the wrong
         * fields. Passing false marks each element as not optional.
         */
        init {
            val serialClassDesc = PluginGeneratedSerialDescriptor("uz.gallenex.feature.installment.add.card.data.datasource.rest.response.CardDetailData", this, 6)
            serialClassDesc.addElement("cardPan", false)
            serialClassDesc.addElement("cardType", false)
            serialClassDesc.addElement("code", false)
            serialClassDesc.addElement("expiry", false)
            serialClassDesc.addElement("message", false)
            serialClassDesc.addElement("otpRequired", false)
            descriptor = serialClassDesc
        }

        /**
         * Returns one serializer per element in descriptor order, each wrapped as nullable to
         * match the nullable property types.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                SerializerUtils.nullable(StringAsStringSerializer),
                SerializerUtils.nullable(StringAsStringSerializer),
                SerializerUtils.nullable(IntSerializer),
                SerializerUtils.nullable(StringAsStringSerializer),
                SerializerUtils.nullable(StringAsStringSerializer),
                SerializerUtils.nullable(BooleanSerializer)
            )
        }

        /**
         * The class has no type parameters, so no serializers are needed here.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return SdkUtils4.emptyArray
        }

        /**
         * Reads elements in whatever order the decoder gives until it returns -1. Index n sets bit
         * 1 shl n. For example, input with only cardPan and code gives a mask of 1 or 4 = 5, which
         * the constructor rejects. A repeated key is decoded again into the same variable, with
         * the earlier value passed as the previous value. An index outside 0 to 5 throws.
         */
        override fun deserialize(decoder: Decoder2): CardDetailData2 {
            var cardPan: String? = null
            var cardType: String? = null
            var code: Int? = null
            var expiry: String? = null
            var message: String? = null
            var otpRequired: Boolean? = null

            val desc = descriptor
            val beginStructure = decoder.beginStructure(desc)
            var done = false
            var bitMask = 0

            while (!done) {
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                when (decodeElementIndex) {
                    -1 -> done = true
                    0 -> {
                        cardPan = beginStructure.decodeNullableSerializableElement(desc, 0, StringAsStringSerializer, cardPan) as String?
                        bitMask = bitMask or 1
                    }
                    1 -> {
                        cardType = beginStructure.decodeNullableSerializableElement(desc, 1, StringAsStringSerializer, cardType) as String?
                        bitMask = bitMask or 2
                    }
                    2 -> {
                        code = beginStructure.decodeNullableSerializableElement(desc, 2, IntSerializer, code) as Int?
                        bitMask = bitMask or 4
                    }
                    3 -> {
                        expiry = beginStructure.decodeNullableSerializableElement(desc, 3, StringAsStringSerializer, expiry) as String?
                        bitMask = bitMask or 8
                    }
                    4 -> {
                        message = beginStructure.decodeNullableSerializableElement(desc, 4, StringAsStringSerializer, message) as String?
                        bitMask = bitMask or 16
                    }
                    5 -> {
                        otpRequired = beginStructure.decodeNullableSerializableElement(desc, 5, BooleanSerializer, otpRequired) as Boolean?
                        bitMask = bitMask or 32
                    }
                    else -> throw UnknownFieldIndexException(decodeElementIndex)
                }
            }

            // The structure is closed before the object is built, so a missing-field error is
            // raised only after all the input has been read.
            beginStructure.endStructure(desc)
            return CardDetailData2(bitMask, cardPan, cardType, code, expiry, message, otpRequired)
        }

        /**
         * Writes all six elements in index order, including nulls, so the output always carries
         * every key that deserialize requires.
         */
        override fun serialize(encoder: Encoder, value: CardDetailData2) {
            val desc = descriptor
            val encoder2 = encoder.beginStructure(desc)
            encoder2.encodeNullableSerializableElement(desc, 0, StringAsStringSerializer, value.cardPan)
            encoder2.encodeNullableSerializableElement(desc, 1, StringAsStringSerializer, value.cardType)
            encoder2.encodeNullableSerializableElement(desc, 2, IntSerializer, value.code)
            encoder2.encodeNullableSerializableElement(desc, 3, StringAsStringSerializer, value.expiry)
            encoder2.encodeNullableSerializableElement(desc, 4, StringAsStringSerializer, value.message)
            encoder2.encodeNullableSerializableElement(desc, 5, BooleanSerializer, value.otpRequired)
            encoder2.endStructure(desc)
        }
    }

    /**
     * The delegated primary constructor runs first, so the properties are assigned before the mask
     * is checked.
     */
    constructor(
        i: Int,
        cardPan: String?,
        cardType: String?,
        code: Int?,
        expiry: String?,
        message: String?,
        otpRequired: Boolean?
    ) : this(cardPan, cardType, code, expiry, message, otpRequired) {
        // All six fields are required; the mask holds one bit per field that was read
        if ((i and 63) != 63) {
            FieldMissingHelper.throwMissingField(i, 63, Serializer.descriptor)
        }
    }

    /**
     * The printed name leaves out the trailing 2 of the class name.
     */
    override fun toString(): String {
        return "CardDetailData(cardPan=$cardPan, cardType=$cardType, code=$code, expiry=$expiry, message=$message, otpRequired=$otpRequired)"
    }
}
