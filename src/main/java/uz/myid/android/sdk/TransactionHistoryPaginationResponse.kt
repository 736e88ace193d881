/*
 * Holds one page of transaction history, with expense and income totals and a hasNext flag, and
 * carries its own kotlinx.serialization serializer. Decoding reads fields in any order into
 * locals, sets one bit for each field seen, and passes that mask to the mask constructor, which
 * uses defaults for unseen fields. Encoding skips a field that equals its default unless the
 * format asks for defaults, so both directions agree on the defaults: null, with false for
 * hasNext.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

@Serializable
class TransactionHistoryPaginationResponse {
    val expense: Double?
    val hasNext: Boolean?
    val income: Double?
    val transactions: List<Transaction2>?

    @SerializationConstructor
    constructor(
        i: Int,
        expense: Double?,
        hasNext: Boolean?,
        income: Double?,
        transactions: List<Transaction2>?
    ) {
        // Bits 1, 2, 4 and 8 stand for expense, hasNext, income and transactions. With mask 5,
        // expense and income are kept, hasNext becomes false and transactions null. hasNext is
        // null only when it arrives as an explicit null.
        this.expense = if (i and 1 == 0) null else expense
        this.hasNext = if (i and 2 == 0) false else hasNext
        this.income = if (i and 4 == 0) null else income
        this.transactions = if (i and 8 == 0) null else transactions
    }

    /**
     * Gives the same values as the mask constructor with mask 0.
     */
    constructor() {
        this.expense = null
        this.hasNext = false
        this.income = null
        this.transactions = null
    }

    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, ListSerializer(Transaction2.Companion))

        fun serializer(): KSerializer<TransactionHistoryPaginationResponse> {
            return TransactionHistoryPaginationResponseSerializer
        }
    }

    @SerializationConstructor
    object TransactionHistoryPaginationResponseSerializer : TypedSerializer<TransactionHistoryPaginationResponse> {
        override val descriptor: DataDescriptor

        init {
            val desc = PluginGeneratedSerialDescriptor(
                "uz.gallenex.feature.monitoring.history.list.data.datasource.rest.response.TransactionHistoryPaginationResponse",
                this,
                4
            )
            // Every element is marked optional, so a missing key is accepted and then covered by
            // the mask.
            desc.addElement("expense", true)
            desc.addElement("hasNext", true)
            desc.addElement("income", true)
            desc.addElement("transactions", true)
            descriptor = desc
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                SerializersKt.nullable(DoubleSerializer),
                SerializersKt.nullable(BooleanSerializer),
                SerializersKt.nullable(DoubleSerializer),
                SerializersKt.nullable(TransactionHistoryPaginationResponse.serializers[3])
            )
        }

        override fun deserialize(decoder: Decoder2): TransactionHistoryPaginationResponse {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            val serializerArr = TransactionHistoryPaginationResponse.serializers
            var flags = 0
            var expense: Double? = null
            var hasNext: Boolean? = null
            var income: Double? = null
            var transactions: List<Transaction2>? = null
            var loop = true
            // decodeElementIndex returns -1 when the structure ends, and any index above 3 throws
            // as an unknown field.
            while (loop) {
                val index = composite.decodeElementIndex(desc)
                when (index) {
                    -1 -> loop = false
                    0 -> {
                        expense = composite.decodeNullableSerializableElement(desc, 0, DoubleSerializer, expense)
                        flags = flags or 1
                    }
                    1 -> {
                        hasNext = composite.decodeNullableSerializableElement(desc, 1, BooleanSerializer, hasNext)
                        flags = flags or 2
                    }
                    2 -> {
                        income = composite.decodeNullableSerializableElement(desc, 2, DoubleSerializer, income)
                        flags = flags or 4
                    }
                    3 -> {
                        transactions = composite.decodeNullableSerializableElement(desc, 3, serializerArr[3], transactions) as List<Transaction2>?
                        flags = flags or 8
                    }
                    else -> throw UnknownFieldIndexException(index)
                }
            }
            composite.endStructure(desc)
            // For input with only hasNext and transactions, the mask is 2 or 8, which is 10, so
            // expense and income come out null.
            return TransactionHistoryPaginationResponse(flags, expense, hasNext, income, transactions)
        }

        override fun serialize(encoder: Encoder, value: TransactionHistoryPaginationResponse) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // Unless the format forces defaults, null fields and a false hasNext are left out. A
            // null hasNext is still written because it differs from false.
            if (output.shouldEncodeElementDefault(desc) || value.expense != null) {
                output.encodeNullableSerializableElement(desc, 0, DoubleSerializer, value.expense)
            }
            if (output.shouldEncodeElementDefault(desc) || value.hasNext != false) {
                output.encodeNullableSerializableElement(desc, 1, BooleanSerializer, value.hasNext)
            }
            if (output.shouldEncodeElementDefault(desc) || value.income != null) {
                output.encodeNullableSerializableElement(desc, 2, DoubleSerializer, value.income)
            }
            if (output.shouldEncodeElementDefault(desc) || value.transactions != null) {
                val serializers = TransactionHistoryPaginationResponse.serializers
                output.encodeNullableSerializableElement(desc, 3, serializers[3], value.transactions)
            }
            output.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // The class has no type parameters, so no type-parameter serializers are returned.
            return SdkUtils4.emptyArray
        }
    }
}
