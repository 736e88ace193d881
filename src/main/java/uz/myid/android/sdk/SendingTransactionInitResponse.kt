/*
 * Gives a transaction-init response and its nested bank-detail entries custom
 * kotlinx.serialization serializers. Each serializer's descriptor declares every property as an
 * optional nullable element, and the descriptor's order fixes the element indices. Decoding loops
 * over the indices the decoder reports until it gets -1, then builds the class, so any missing
 * element stays null. Encoding writes an element only when it is non-null or the format asks for
 * defaults. The outer serializer hands each list entry to the nested serializer through
 * ListSerializer, and the companion's serializer() returns the outer one.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package uz.myid.android.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * The with-argument makes the outer object below the serializer for this class, so its descriptor
 * and index order decide the wire format.
 */
@Serializable(with = SendingTransactionInitResponse.SendingTransactionInitResponseSerializer::class)
data class SendingTransactionInitResponse(
    val exchangeRate: Double? = null,
    val initialMonthlyLimit: Long? = null,
    val maxAmount: Long? = null,
    val minAmount: Long? = null,
    val monthlyLimitExchangeRate: Double? = null,
    val remainingMonthlyLimit: Long? = null,
    val transactionId: Long? = null,
    val receiversBankDetails: List<ReceiversBankDetail>? = null
) {
    /**
     * The nested class uses its own serializer object, which the outer serializer also uses for
     * each entry of receiversBankDetails.
     */
    @Serializable(with = ReceiversBankDetailSerializer::class)
    data class ReceiversBankDetail(
        val id: Int? = null,
        val bankCode: String? = null,
        val bankName: String? = null,
        val accountNumber: String? = null
    )
    /**
     * Element indices 0 to 3 are id, bankCode, bankName and accountNumber, in that order; the
     * descriptor, childSerializers, deserialize and serialize must all keep this order.
     */
    internal object ReceiversBankDetailSerializer : GeneratedSerializer<ReceiversBankDetail> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uz.gallenex.feature.hermes.data.apiservice.response.SendingTransactionInitResponse.ReceiversBankDetail") {
                // isOptional = true lets input leave out an element, so its constructor argument
                // stays null instead of failing as a missing field.
                element("id", Int.serializer().nullable.descriptor, isOptional = true)
                element("bankCode", String.serializer().nullable.descriptor, isOptional = true)
                element("bankName", String.serializer().nullable.descriptor, isOptional = true)
                element("accountNumber", String.serializer().nullable.descriptor, isOptional = true)
            }

        /**
         * Entries line up with the descriptor's indices, so the serializer at position 2 is the
         * one for bankName.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

        override fun deserialize(decoder: Decoder): ReceiversBankDetail {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            // array keeps the loop running until the decoder reports the end of the structure.
            var array = true
            var id: Int? = null
            var bankCode: String? = null
            var bankName: String? = null
            var accountNumber: String? = null
            // flag gains bit 1 shl index for each element read; input with only id and bankName
            // leaves it at 1 or 4 = 5.
            var flag = 0
            while (array) {
                // The decoder returns -1 once the structure ends; any index outside 0 to 3 throws
                // SerializationException instead of being skipped.
                when (val element = composite.decodeElementIndex(descriptor)) {
                    -1 -> array = false
                    // The value read so far is passed as the previous value, so if a key repeats,
                    // the value decoded last is the one kept.
                    0 -> { id = composite.decodeNullableSerializableElement(descriptor, element, Int.serializer(), id)
                        flag = flag or 1 }
                    1 -> { bankCode = composite.decodeNullableSerializableElement(descriptor, element, String.serializer(), bankCode)
                        flag = flag or 2 }
                    2 -> { bankName = composite.decodeNullableSerializableElement(descriptor, element, String.serializer(), bankName)
                        flag = flag or 4 }
                    3 -> { accountNumber = composite.decodeNullableSerializableElement(descriptor, element, String.serializer(), accountNumber)
                        flag = flag or 8 }
                    else -> throw SerializationException("An unknown field for index $element")
                }
            }

            // endStructure comes only after the loop has consumed every element, and before the
            // result is built.
            composite.endStructure(descriptor)
            // Fields absent from the input reach the constructor as null, the same as their
            // declared defaults.
            return ReceiversBankDetail(id, bankCode, bankName, accountNumber)
        }

        override fun serialize(encoder: Encoder, value: ReceiversBankDetail) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)
            // With defaults off, as Json has by default, a null id is left out;
            // ReceiversBankDetail(id = 5) writes only the id element.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.bankCode != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.bankCode)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.bankName != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.bankName)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.accountNumber != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.accountNumber)
            }

            // Closes the structure opened above; each beginStructure needs a matching
            // endStructure.
            composite.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so there are no parameter serializers to give.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
    /**
     * Indices 0 to 7 follow the descriptor: exchangeRate, initialMonthlyLimit, maxAmount,
     * minAmount, monthlyLimitExchangeRate, remainingMonthlyLimit, transactionId,
     * receiversBankDetails.
     */
    internal object SendingTransactionInitResponseSerializer : GeneratedSerializer<SendingTransactionInitResponse> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("uz.gallenex.feature.hermes.data.apiservice.response.SendingTransactionInitResponse") {
                element("exchangeRate", Double.serializer().nullable.descriptor, isOptional = true)
                element("initialMonthlyLimit", Long.serializer().nullable.descriptor, isOptional = true)
                element("maxAmount", Long.serializer().nullable.descriptor, isOptional = true)
                element("minAmount", Long.serializer().nullable.descriptor, isOptional = true)
                element("monthlyLimitExchangeRate", Double.serializer().nullable.descriptor, isOptional = true)
                element("remainingMonthlyLimit", Long.serializer().nullable.descriptor, isOptional = true)
                element("transactionId", Long.serializer().nullable.descriptor, isOptional = true)
                // The list element is described by a nullable ListSerializer over the nested
                // serializer, so its entries use the bank-detail descriptor.
                element("receiversBankDetails", ListSerializer(ReceiversBankDetailSerializer).nullable.descriptor, isOptional = true)
            }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The order must match the descriptor; both Double entries sit at indices 0 and 4.
            return arrayOf(Double.serializer().nullable, Long.serializer().nullable, Long.serializer().nullable, Long.serializer().nullable, Double.serializer().nullable, Long.serializer().nullable, Long.serializer().nullable, ListSerializer(ReceiversBankDetailSerializer).nullable)
        }

        override fun deserialize(decoder: Decoder): SendingTransactionInitResponse {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            var array = true
            var exchangeRate: Double? = null
            var initialMonthlyLimit: Long? = null
            var maxAmount: Long? = null
            var minAmount: Long? = null
            var monthlyLimitExchangeRate: Double? = null
            var remainingMonthlyLimit: Long? = null
            var transactionId: Long? = null
            var receiversBankDetails: List<ReceiversBankDetail>? = null
            // Each decoded index i sets bit 1 shl i; if only transactionId and
            // receiversBankDetails arrive, flag ends at 64 or 128 = 192.
            var flag = 0
            while (array) {
                // Elements can arrive in any order, since each index writes only its own local
                // variable.
                val element = composite.decodeElementIndex(descriptor)
                when (element) {
                    -1 -> array = false
                    0 -> { exchangeRate = composite.decodeNullableSerializableElement(descriptor, element, Double.serializer(), exchangeRate)
                        flag = flag or 1 }
                    1 -> { initialMonthlyLimit = composite.decodeNullableSerializableElement(descriptor, element, Long.serializer(), initialMonthlyLimit); flag = flag or 2 }
                    2 -> { maxAmount = composite.decodeNullableSerializableElement(descriptor, element, Long.serializer(), maxAmount); flag = flag or 4 }
                    3 -> { minAmount = composite.decodeNullableSerializableElement(descriptor, element, Long.serializer(), minAmount); flag = flag or 8 }
                    4 -> { monthlyLimitExchangeRate = composite.decodeNullableSerializableElement(descriptor, element, Double.serializer(), monthlyLimitExchangeRate); flag = flag or 16 }
                    5 -> { remainingMonthlyLimit = composite.decodeNullableSerializableElement(descriptor, element, Long.serializer(), remainingMonthlyLimit); flag = flag or 32 }
                    6 -> { transactionId = composite.decodeNullableSerializableElement(descriptor, element, Long.serializer(), transactionId); flag = flag or 64 }
                    // Each entry of the list is decoded by ReceiversBankDetailSerializer, so the
                    // nested entries follow the same optional-null rules.
                    7 -> { receiversBankDetails = composite
                                .decodeNullableSerializableElement(
                                    descriptor,
                                    element,
                                    ListSerializer(ReceiversBankDetailSerializer),
                                    receiversBankDetails
                                )
                            flag = flag or 128 }
                    else -> throw SerializationException("An unknown field for index $element")
                }
            }

            composite.endStructure(descriptor)
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return SendingTransactionInitResponse(exchangeRate, initialMonthlyLimit, maxAmount, minAmount, monthlyLimitExchangeRate, remainingMonthlyLimit, transactionId, receiversBankDetails)
        }

        override fun serialize(encoder: Encoder, value: SendingTransactionInitResponse) {
            val descriptor = descriptor
            val composite = encoder.beginStructure(descriptor)
            // A response with only transactionId = 7 and default settings writes just that one
            // element.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.exchangeRate != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.exchangeRate)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.initialMonthlyLimit != null) {
                composite.encodeNullableSerializableElement(descriptor, 1, Long.serializer(), value.initialMonthlyLimit)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.maxAmount != null) {
                composite.encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.maxAmount)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.minAmount != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.minAmount)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 4) || value.monthlyLimitExchangeRate != null) {
                composite.encodeNullableSerializableElement(descriptor, 4, Double.serializer(), value.monthlyLimitExchangeRate)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 5) || value.remainingMonthlyLimit != null) {
                composite.encodeNullableSerializableElement(descriptor, 5, Long.serializer(), value.remainingMonthlyLimit)
            }

            if (composite.shouldEncodeElementDefault(descriptor, 6) || value.transactionId != null) {
                composite.encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.transactionId)
            }

            // A null list is left out unless defaults are encoded, but an empty list is non-null,
            // so it is written as an empty array.
            if (composite.shouldEncodeElementDefault(descriptor, 7) || value.receiversBankDetails != null) {
                composite.encodeNullableSerializableElement(descriptor, 7, ListSerializer(ReceiversBankDetailSerializer), value.receiversBankDetails)
            }

            composite.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object {
        /**
         * Returns the same serializer object on every call; this is how callers get the serializer
         * for this class.
         */
        fun serializer(): KSerializer<SendingTransactionInitResponse> = SendingTransactionInitResponseSerializer
    }
}
