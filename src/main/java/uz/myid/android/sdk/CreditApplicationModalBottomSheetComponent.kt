/*
 * Holds one node of a tree of components: optional type, key and value description strings plus an
 * optional list of child nodes. It converts to and from any kotlinx.serialization format. The
 * companion's serializer() returns ComponentSerializer, whose descriptor fixes four optional
 * elements at indices 0 to 3. childSerializers, deserialize and serialize all address fields by
 * those same indices, so adding or reordering a field means changing all four places together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uz.myid.android.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Every field is nullable and defaults to null, so a payload with none of them still decodes to an
 * empty component.
 */
@Serializable(with = CreditApplicationModalBottomSheetComponent.ComponentSerializer::class)
data class CreditApplicationModalBottomSheetComponent(
    val type: String? = null,
    val key: String? = null,
    val valueDescription: String? = null,
    val children: List<CreditApplicationModalBottomSheetComponent>? = null
) {
    companion object {
        fun serializer(): KSerializer<CreditApplicationModalBottomSheetComponent> {
            return ComponentSerializer
        }
    }

    @OptIn(InternalSerializationApi::class)
    object ComponentSerializer : GeneratedSerializer<CreditApplicationModalBottomSheetComponent> {
        /**
         * The addElement calls assign indices in call order, 0 type, 1 key, 2 valueDescription and
         * 3 children. Each is marked optional, so decoders accept input that omits it.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.respons.creditApplicationModalBottomSheetForm.CreditApplicationModalBottomSheetComponent",this,4).apply{addElement("type",true)
            addElement("key",true)
            addElement("valueDescription",true)
            addElement("children",true)
            }


        /**
         * Returned in index order, one per element; the list entry reuses ComponentSerializer
         * itself, which is what makes the structure recursive.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val stringSerializer = String.serializer()
            return arrayOf(
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                ListSerializer(ComponentSerializer).nullable,
            )
        }

        override fun deserialize(decoder: Decoder): CreditApplicationModalBottomSheetComponent {
            val su = decoder.beginStructure(descriptor)
            var type: String? = null
            var key: String? = null
            var valueDescription: String? = null
            var children: List<CreditApplicationModalBottomSheetComponent>? = null

            // Reads elements in whatever order the decoder reports them until DECODE_DONE. Any
            // element never reported keeps its null start value, and an index outside 0 to 3
            // throws UnknownFieldException.
            var loop = true
            while (loop) {
                when (val n = su.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    // If an element appears more than once, the later read replaces the variable,
                    // with the earlier value handed over as previousValue.
                    0 -> type = su.decodeNullableSerializableElement(
                        deserializer = String.serializer(),
                        descriptor = descriptor,
                        index = 0,
                        previousValue = type
                    )

                    1 -> key = su.decodeNullableSerializableElement(
                        deserializer = String.serializer(),
                        descriptor = descriptor,
                        index = 1,
                        previousValue = key
                    )

                    2 -> valueDescription = su.decodeNullableSerializableElement(
                        deserializer = String.serializer(),
                        descriptor = descriptor,
                        index = 2,
                        previousValue = valueDescription
                    )

                    // Children decode by recursing through ComponentSerializer, so each layer of
                    // nesting in the payload adds one level to the call stack.
                    3 -> children = su.decodeNullableSerializableElement(
                        deserializer = ListSerializer(ComponentSerializer),
                        descriptor = descriptor,
                        index = 3,
                        previousValue = children
                    )

                    else -> throw UnknownFieldException(n)
                }
            }
            // Closes the structure opened by beginStructure, after all elements are read and
            // before the object is built.
            su.endStructure(descriptor)
            return CreditApplicationModalBottomSheetComponent(
                type = type, key = key, valueDescription = valueDescription, children = children
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: CreditApplicationModalBottomSheetComponent
        ) {
            val su = encoder.beginStructure(descriptor)
            // An element is written only if it is non-null or the format asks for defaults. With
            // Json's default settings, a component with only type set to "row" is written as
            // {"type":"row"}, and its three null fields are left out.
            if (su.shouldEncodeElementDefault(descriptor, 0) || value.type != null) su.encodeNullableSerializableElement(
                serializer = String.serializer(),
                descriptor = descriptor,
                index = 0,
                value = value.type
            )
            if (su.shouldEncodeElementDefault(descriptor, 1) || value.key != null) su.encodeNullableSerializableElement(
                serializer = String.serializer(),
                descriptor = descriptor,
                index = 1,
                value = value.key
            )
            if (su.shouldEncodeElementDefault(descriptor, 2) || value.valueDescription != null) su.encodeNullableSerializableElement(
                serializer = String.serializer(),
                descriptor = descriptor,
                index = 2,
                value = value.valueDescription
            )
            if (su.shouldEncodeElementDefault(descriptor, 3) || value.children != null) su.encodeNullableSerializableElement(
                serializer = ListSerializer(ComponentSerializer),
                descriptor = descriptor,
                index = 3,
                value = value.children
            )
            su.endStructure(descriptor)
        }
    }
}
