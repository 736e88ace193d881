/*
 * Models one column with a type that defaults to "TEXT", an optional title and an optional value,
 * and converts it through a custom kotlinx.serialization serializer. The companion hands out
 * ColumnSerializer, whose lazy descriptor declares the three elements as optional. deserialize
 * reads elements in whatever order the decoder yields them and records each one it sees in a bit
 * mask. Fields that were never seen get the constructor defaults. serialize writes a field only
 * when it differs from its default or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable
class Column(
    val type: String = "TEXT",
    val title: String? = null,
    val value: String? = null
) {

    companion object {
        /**
         * Returns the one ColumnSerializer object, so every lookup shares the same lazily built
         * descriptor.
         */
        fun serializer(): KSerializer<Column> {
            return ColumnSerializer
        }
    }

    object ColumnSerializer : GeneratedSerializer<Column> {

        /**
         * Built once on first use. The order of addElement calls fixes indices 0, 1 and 2 as used
         * in deserialize and serialize, and the true flag marks each element optional so a missing
         * key is not an error.
         */
        override val descriptor: SerialDescriptor by lazy {
            val name = "uz.gallenex.feature.core.data.credits.apiservice.response.aboutScreen.Column"
            val elementsCount = 3
            PluginGeneratedSerialDescriptor(name, this, elementsCount).apply {
                addElement("type", true)
                addElement("title", true)
                addElement("value", true)
            }
        }


        /**
         * Same order as the descriptor: type is a non-null string, while title and value accept
         * null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            val nullableString = stringSerializer.nullable
            return arrayOf(stringSerializer, nullableString, nullableString)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return arrayOf()
        }

        override fun deserialize(decoder: Decoder): Column {
            val descriptor = descriptor
            val decodeCount = decoder.beginStructure(descriptor)
            // Bit 1 marks type, 2 marks title and 4 marks value; e.g. input holding only title
            // ends with mask 2, so type becomes "TEXT" and value null.
            var seenMask = 0

            var type: String? = null
            var title: String? = null
            var value: String? = null


            var isAutomaticContinuation = true

            while (isAutomaticContinuation) {
                // -1 means the structure has no more elements; any index above 2 raises
                // UnknownFieldException.
                when (val index = decodeCount.decodeElementIndex(descriptor)) {
                    -1 -> isAutomaticContinuation = false
                    0 -> {
                        type = decodeCount.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }

                    1 -> {
                        // The title read so far is passed as the previous value, and the result
                        // may be null when the input holds an explicit null.
                        title = decodeCount.decodeNullableSerializableElement(
                            descriptor,
                            1,
                            String.serializer(),
                            title
                        ) as String?
                        seenMask = seenMask or 2
                    }

                    2 -> {
                        value = decodeCount.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            value
                        ) as String?
                        seenMask = seenMask or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            decodeCount.endStructure(descriptor)

            // type!! cannot fail, because bit 1 is set only after decodeStringElement has returned
            // a string.
            return Column(
                type = if ((seenMask and 1) != 0) type!! else "TEXT",
                title = if ((seenMask and 2) != 0) title else null,
                value = if ((seenMask and 4) != 0) value else null
            )
        }

        override fun serialize(encoder: Encoder, value: Column) {

            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)

            val companion = Column.Companion

            // Writes type only when it is not "TEXT", unless the format requests defaults; e.g. a
            // default Column with defaults off encodes as an empty structure.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.type != "TEXT") {
                output.encodeStringElement(descriptor, 0, value.type)
            }

            // A null title is written only when the format requests defaults, and is otherwise
            // left out.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
                val stringSerializer = String.serializer()
                output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, value.title)
            }

            if (output.shouldEncodeElementDefault(descriptor, 2) || value.value != null) {
                val stringSerializer = String.serializer()
                output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, value.value)
            }

            output.endStructure(descriptor)
        }
    }
}
