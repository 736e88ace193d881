/*
 * Serializable row that holds an optional list of columns, with its serializer written out by
 * hand. The descriptor has one optional element, "columns", at index 0. Decoding reads element
 * indices until the end marker. Encoding leaves columns out when they are null. Both paths use the
 * list serializer at index 0 of the companion array.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * AboutScreen row
 */
@Serializable
class RowWithColumns(val columns: List<Column>? = null) {

    /**
     * Serializer for [RowWithColumns]
     */
    object RowWithColumnsSerializer : GeneratedTypedSerializer<RowWithColumns> {

        override val descriptor: DataDescriptor =
            PluginGeneratedSerialDescriptor("uz.gallenex.feature.core.data.credits.apiservice.response.aboutScreen.Row", this, 1).apply {
                // true marks the element optional, so input without "columns" decodes to a row
                // whose columns are null.
                addElement("columns", true)
            }

        override fun childSerializers(): Array<TypedSerializer<*>> = arrayOf(nullableSerializer(serializers[0]))

        override fun deserialize(decoder: Decoder2): RowWithColumns {
            val dec = decoder.beginStructure(descriptor)
            var f0: List<Column>? = null
            var readAll = true
            var seenFields = 0
            while (readAll) {
                // -1 marks the end of the structure and ends the loop. Any index other than 0
                // throws UnknownFieldIndexException.
                when (val i = dec.decodeElementIndex(descriptor)) {
                    0 -> {
                        seenFields = seenFields or 0x00000001
                        f0 = dec.decodeNullableSerializableElement(descriptor, 0, serializers[0], f0) as List<Column>?
                    }

                    -1 -> readAll = false
                    else -> throw UnknownFieldIndexException(i)
                }
            }
            dec.endStructure(descriptor)
            return RowWithColumns(f0)
        }

        override fun serialize(encoder: Encoder, value: RowWithColumns) {
            val output = encoder.beginStructure(descriptor)
            // For example, when columns is null and defaults need not be encoded, the output has
            // no "columns" key at all.
            if (output.shouldEncodeElementDefault(descriptor) || value.columns != null) {
                output.encodeNullableSerializableElement(descriptor, 0, serializers[0], value.columns)
            }
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<TypedSerializer<*>> = emptyArray()
    }

    companion object {

        fun serializer(): TypedSerializer<RowWithColumns> = RowWithColumnsSerializer

        /**
         * Position 0 here matches element index 0 in the descriptor.
         */
        val serializers: Array<TypedSerializer<Any?>> = arrayOf(
            ListSerializer(Column.serializer())
        )
    }
}
