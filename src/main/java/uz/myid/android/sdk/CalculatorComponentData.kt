/*
 * Models a calculator form component as a sealed type with two cases: a Calculator case holding an
 * optional title and item list, and an UnSupported singleton. Calculator's hand-written serializer
 * writes and reads the two fields by element index. While reading, it records in a bit mask which
 * fields it saw and passes that mask to the secondary constructor. The root companion hands out
 * CalculatorComponentDataSerializer for the sealed type as a whole.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@TypeUseMarker
@Serializable(CalculatorComponentDataSerializer::class)
sealed class CalculatorComponentData {
    @Serializable
    data class Calculator(
        val title: String? = null,
        val items: List<CalculatorItem>? = null,
    ) : CalculatorComponentData() {

        // Used by the serializer: a field missing from the input keeps its default.
        constructor(
            seen: Int,
            title: String?,
            items: List<CalculatorItem>?,
        ) : this(
            if (seen and 1 == 0) null else title,
            if (seen and 2 == 0) null else items,
        )

        companion object {
            // Element 0 is title and element 1 is items; the descriptor, serialize, deserialize
            // and childSerializers all rely on this order.
            object CalculatorSerializer : TypedSerializer<Calculator> {
                override val descriptor: DataDescriptor =
                    PluginGeneratedSerialDescriptor("CALCULATOR", this, 2)
                        .apply {
                            // Both elements are marked optional, so the input may omit either one.
                            addElement("title", true)
                            addElement("items", true)
                        }

                override fun serialize(
                    encoder: Encoder,
                    value: Calculator,
                ) {
                    val output = encoder.beginStructure(descriptor)
                    // A null field is left out of the output unless the format asks for default
                    // values to be encoded.
                    if (output.shouldEncodeElementDefault(descriptor) || value.title != null) {
                        output.encodeNullableSerializableElement(descriptor, 0, StringAsStringSerializer, value.title)
                    }
                    if (output.shouldEncodeElementDefault(descriptor) || value.items != null) {
                        // Slot 1 of serializers holds the list serializer used for items.
                        output.encodeNullableSerializableElement(descriptor, 1, serializers[1]!!, value.items)
                    }
                    output.endStructure(descriptor)
                }

                override fun deserialize(decoder: Decoder2): Calculator {
                    var title: String? = null
                    var items: List<CalculatorItem>? = null
                    var flag = true
                    // Bit mask of the elements read: 0x1 for title and 0x2 for items. For input
                    // that holds only items, the loop ends with index equal to 2.
                    var index = 0

                    val decoder2 = decoder.beginStructure(descriptor)
                    while (flag) {
                        // A result of -1 means there are no more elements; any index other than 0
                        // or 1 throws UnknownFieldIndexException.
                        when (val read = decoder2.decodeElementIndex(descriptor)) {
                            -1 -> {
                                flag = false
                            }

                            0 -> {
                                title =
                                    decoder2.decodeNullableSerializableElement(descriptor, 0, StringAsStringSerializer, title)
                                index = index or 0x1
                            }

                            1 -> {
                                items = decoder2.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!, items)
                                index = index or 0x2
                            }

                            else -> throw UnknownFieldIndexException(read)
                        }
                    }
                    decoder2.endStructure(descriptor)
                    // With index 2, seen and 1 is 0, so title becomes null while items is kept as
                    // decoded.
                    return Calculator(index, title, items)
                }

                override fun typeParametersSerializers(): Array<KSerializer<*>> {
                    return SdkUtils4.emptyArray
                }

                /**
                 * Returned in element order, each made nullable to match the nullable fields.
                 */
                override fun childSerializers(): Array<KSerializer<*>> {
                    val childSerializers = serializers
                    return arrayOf(
                        StringAsStringSerializer.nullable,
                        childSerializers[1]!!.nullable,
                    )
                }
            }

            fun serializer(): KSerializer<Calculator> {
                return CalculatorSerializer
            }

            // Slot 0 is null because title uses StringAsStringSerializer directly; only slot 1 is
            // ever read.
            private val serializers =
                arrayOf(
                    null,
                    ListSerializer(CalculatorItemSerializer),
                )
        }
    }

    @Serializable
    data object UnSupported : CalculatorComponentData() {
        /**
         * Built on the first call to serializer() and reused after that; the object serializer has
         * no elements.
         */
        private val serializerLazy =
            LazyFactory.lazy(LazyMode.PUBLICATION) {
                ObjectSerializer(
                    "uz.gallenex.feature.microloan.credit.calculator.form.data.dataSource.response.calculatorForm.CreditCalculatorFormComponentData.UnSupported",
                    UnSupported,
                    arrayOf(),
                )
            }

        fun serializer(): KSerializer<UnSupported> {
            // Unchecked cast of the lazily built serializer to the UnSupported type.
            return serializerLazy.value as KSerializer<UnSupported>
        }

        override fun toString(): String {
            return "UnSupported"
        }
    }

    companion object {
        fun serializer(): KSerializer<CalculatorComponentData> {
            return CalculatorComponentDataSerializer
        }
    }
}
