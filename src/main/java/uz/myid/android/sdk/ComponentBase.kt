/*
 * Defines a family of screen-component types under ComponentBase2, each paired with a hand-written
 * kotlinx.serialization serializer object. Serializing the base type goes through
 * HomeSectionDeserializer, while each subclass's companion serializer() returns its own object
 * serializer whose descriptor gives a serial name and an ordered list of optional elements.
 * Decoding collects elements in any order into locals, records which indices appeared in a bit
 * mask, and passes that mask to the subclass's mask constructor, which sets any field not seen to
 * null. Encoding writes each element under the same index, skipping null fields unless the encoder
 * asks for defaults.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Base of every component here; the annotation makes HomeSectionDeserializer its serializer, so
 * which subclass comes out of input is decided by that serializer.
 */
@TypeUseMarker
@Serializable(with = HomeSectionDeserializer::class)
abstract class ComponentBase2 {
    companion object {
        /**
         * Returns the same serializer the annotation names, so explicit calls and annotation-based
         * lookup of ComponentBase2 agree.
         */
        fun serializer(): KSerializer<ComponentBase2> {
            return HomeSectionDeserializer
        }
    }

    /**
     * A titled list of FactoidComponent entries; both fields are nullable and default to null, so
     * input with neither element yields an instance with both null.
     */
    @Serializable
    class FactoidListComponent : ComponentBase2 {
        val title: String?
        val items: List<FactoidComponent>?

        constructor() {
            // No-argument form for building an instance in code; every field starts null.
            title = null
            items = null
        }

        /**
         * Called by FactoidListSerializer.deserialize with the bits it collected: bit 1 means
         * title was read, bit 2 means items was read. A field whose bit is clear is set to null
         * even if an argument is passed; for example, seenMask 2 with title "a" and a list gives a
         * null title and keeps the list.
         */
        @SerializationConstructor
        constructor(seenMask: Int, title: String?, items: List<FactoidComponent>?) {
            if ((seenMask and 1) == 0) {
                this.title = null
            } else {
                this.title = title
            }
            if ((seenMask and 2) == 0) {
                this.items = null
            } else {
                this.items = items
            }
        }

        companion object {
            /**
             * Per-element serializers indexed like the descriptor: slot 0 is null because title
             * uses StringAsStringSerializer directly, and slot 1 handles the items list with the
             * factoid serializer.
             */
            val itemSerializers: Array<KSerializer<*>?> = arrayOf(
                null,
                ListSerializer(FactoidComponent.FactoidSerializer)
            )

            fun serializer(): KSerializer<FactoidListComponent> {
                return FactoidListSerializer
            }
        }

        /**
         * Stateless singleton serializer; its descriptor is built once in init and shared by every
         * call.
         */
        @SerializationConstructor
        object FactoidListSerializer : TypedSerializer<FactoidListComponent> {
            override val descriptor: DataDescriptor

            init {
                // The order of the addElement calls fixes index 0 for title and index 1 for items,
                // which deserialize and serialize both rely on; the count 2 must match the number
                // of elements added.
                val generatedDescriptor = PluginGeneratedSerialDescriptor("FACTOID_LIST", this, 2)
                // The true flag marks the element optional, so input may leave it out without
                // failing.
                generatedDescriptor.addElement("title", true)
                generatedDescriptor.addElement("items", true)
                descriptor = generatedDescriptor
            }

            /**
             * Both children are wrapped as nullable to match the nullable fields, so an explicit
             * null is accepted for either element.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                val serializers = FactoidListComponent.itemSerializers
                return arrayOf(
                    SerializersKt.nullable(StringAsStringSerializer),
                    SerializersKt.nullable(serializers[1])
                )
            }

            override fun deserialize(decoder: Decoder2): FactoidListComponent {
                val desc = descriptor
                val compositeDecoder = decoder.beginStructure(desc)
                val serializers = FactoidListComponent.itemSerializers
                var title: String? = null
                var list: List<FactoidComponent>? = null
                var more = 1
                var bits = 0
                // decodeElementIndex returns -1 (DECODE_DONE in kotlinx.serialization) when the
                // structure ends, which stops the loop; any index other than 0, 1 or -1 throws
                // UnknownFieldIndexException.
                while (more != 0) {
                    val index = compositeDecoder.decodeElementIndex(desc)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                throw UnknownFieldIndexException(index)
                            }
                            // The current list is passed as the previous value, and the returned
                            // value replaces the local, so a repeated items element leaves the
                            // later result.
                            list = compositeDecoder.decodeNullableSerializableElement(
                                desc, 1,
                                serializers[1], list
                            ) as List<FactoidComponent>?
                            bits = bits or 2
                            continue
                        }
                        title = compositeDecoder.decodeNullableSerializableElement(
                            desc, 0,
                            StringAsStringSerializer, title
                        ) as String?
                        bits = bits or 1
                        continue
                    }
                    more = 0
                }
                // endStructure has to follow the loop so the decoder finishes this object before
                // control returns to the caller.
                compositeDecoder.endStructure(desc)
                // Example: input carrying only title gives bits 1, so the mask constructor keeps
                // the title and sets items to null.
                return FactoidListComponent(bits, title, list)
            }

            override fun serialize(encoder: Encoder, value: FactoidListComponent) {
                val desc = descriptor
                val compositeEncoder = encoder.beginStructure(desc)
                val companion = FactoidListComponent.Companion
                // A null field is written only when shouldEncodeElementDefault returns true;
                // otherwise it is left out, which the optional flag in the descriptor lets
                // deserialize accept.
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.title != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 0,
                        StringAsStringSerializer, value.title
                    )
                }
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.items != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 1,
                        FactoidListComponent.itemSerializers[1], value.items
                    )
                }
                // Closes the structure opened at the top of serialize; each beginStructure here is
                // paired with one endStructure.
                compositeEncoder.endStructure(desc)
            }

            /**
             * Empty because the component has no type parameters.
             */
            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return SdkUtils4.emptyArray
            }
        }
    }

    /**
     * Three nullable strings, title, text and image, each tied to its own bit in the mask
     * constructor.
     */
    @Serializable
    class HeaderComponent : ComponentBase2 {
        val title: String?
        val text: String?
        val image: String?

        constructor() {
            title = null
            text = null
            image = null
        }

        /**
         * Bits 1, 2 and 4 mark title, text and image as read; for example, seenMask 5 keeps title
         * and image and forces text to null.
         */
        @SerializationConstructor
        constructor(seenMask: Int, title: String?, text: String?, image: String?) {
            if ((seenMask and 1) == 0) {
                this.title = null
            } else {
                this.title = title
            }
            if ((seenMask and 2) == 0) {
                this.text = null
            } else {
                this.text = text
            }
            if ((seenMask and 4) == 0) {
                this.image = null
            } else {
                this.image = image
            }
        }

        companion object {
            fun serializer(): KSerializer<HeaderComponent> {
                return HeaderSerializer
            }
        }

        @SerializationConstructor
        object HeaderSerializer : TypedSerializer<HeaderComponent> {
            override val descriptor: DataDescriptor

            init {
                // Serial name HEADER with three optional elements; indices 0, 1 and 2 are title,
                // text and image in that order.
                val generatedDescriptor = PluginGeneratedSerialDescriptor("HEADER", this, 3)
                generatedDescriptor.addElement("title", true)
                generatedDescriptor.addElement("text", true)
                generatedDescriptor.addElement("image", true)
                descriptor = generatedDescriptor
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                // All three children share StringAsStringSerializer, each wrapped as nullable.
                val stringSerializer = StringAsStringSerializer
                return arrayOf(
                    SerializersKt.nullable(stringSerializer),
                    SerializersKt.nullable(stringSerializer),
                    SerializersKt.nullable(stringSerializer)
                )
            }

            override fun deserialize(decoder: Decoder2): HeaderComponent {
                val desc = descriptor
                val compositeDecoder = decoder.beginStructure(desc)
                var title: String? = null
                var text: String? = null
                var image: String? = null
                var more = 1
                var bits = 0
                // Same loop shape as the factoid serializer: -1 ends it, indices 0 to 2 fill
                // title, text and image and set bits 1, 2 and 4, and any other index throws.
                while (more != 0) {
                    val index = compositeDecoder.decodeElementIndex(desc)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    throw UnknownFieldIndexException(index)
                                }
                                image = compositeDecoder.decodeNullableSerializableElement(
                                    desc, 2,
                                    StringAsStringSerializer, image
                                ) as String?
                                bits = bits or 4
                                continue
                            }
                            text = compositeDecoder.decodeNullableSerializableElement(
                                desc, 1,
                                StringAsStringSerializer, text
                            ) as String?
                            bits = bits or 2
                            continue
                        }
                        title = compositeDecoder.decodeNullableSerializableElement(
                            desc, 0,
                            StringAsStringSerializer, title
                        ) as String?
                        bits = bits or 1
                        continue
                    }
                    more = 0
                }
                compositeDecoder.endStructure(desc)
                // Example: input with text and image but no title gives bits 6, so title comes out
                // null.
                return HeaderComponent(bits, title, text, image)
            }

            override fun serialize(encoder: Encoder, value: HeaderComponent) {
                val desc = descriptor
                val compositeEncoder = encoder.beginStructure(desc)
                val companion = HeaderComponent.Companion
                // Each field is written under its own index only if it is non-null or the encoder
                // asks for defaults.
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.title != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 0,
                        StringAsStringSerializer, value.title
                    )
                }
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.text != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 1,
                        StringAsStringSerializer, value.text
                    )
                }
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.image != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 2,
                        StringAsStringSerializer, value.image
                    )
                }
                compositeEncoder.endStructure(desc)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return SdkUtils4.emptyArray
            }
        }
    }

    /**
     * Titled list of KeyValueItem entries, serialized under the name LINK_CARDS.
     */
    @Serializable
    class LinkCardsComponent : ComponentBase2 {
        val title: String?
        val items: List<KeyValueItem>?

        constructor() {
            title = null
            items = null
        }

        /**
         * Bit 1 keeps title and bit 2 keeps items; a clear bit forces that field to null.
         */
        @SerializationConstructor
        constructor(seenMask: Int, title: String?, items: List<KeyValueItem>?) {
            if ((seenMask and 1) == 0) {
                this.title = null
            } else {
                this.title = title
            }
            if ((seenMask and 2) == 0) {
                this.items = null
            } else {
                this.items = items
            }
        }

        companion object {
            /**
             * Slot 1 serializes a list of KeyValueItem; slot 0 stays null because title is handled
             * by StringAsStringSerializer.
             */
            val itemSerializers: Array<KSerializer<*>?> = arrayOf(
                null,
                ListSerializer(
                    KeyValueItem.KeyValueItemSerializer
                )
            )

            fun serializer(): KSerializer<LinkCardsComponent> {
                return LinkCardsSerializer
            }
        }

        @SerializationConstructor
        object LinkCardsSerializer : TypedSerializer<LinkCardsComponent> {
            override val descriptor: DataDescriptor

            init {
                val generatedDescriptor = PluginGeneratedSerialDescriptor("LINK_CARDS", this, 2)
                generatedDescriptor.addElement("title", true)
                generatedDescriptor.addElement("items", true)
                descriptor = generatedDescriptor
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                val serializers = LinkCardsComponent.itemSerializers
                return arrayOf(
                    SerializersKt.nullable(StringAsStringSerializer),
                    SerializersKt.nullable(
                        serializers[1]
                    )
                )
            }

            override fun deserialize(decoder: Decoder2): LinkCardsComponent {
                val desc = descriptor
                val compositeDecoder = decoder.beginStructure(desc)
                val serializers = LinkCardsComponent.itemSerializers
                var title: String? = null
                var list: List<KeyValueItem>? = null
                var more = 1
                var bits = 0
                // Ends on -1; index 1 decodes the KeyValueItem list through slot 1 of
                // itemSerializers, index 0 decodes the title, and any other index throws.
                while (more != 0) {
                    val index = compositeDecoder.decodeElementIndex(desc)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                throw UnknownFieldIndexException(index)
                            }
                            list = compositeDecoder.decodeNullableSerializableElement(
                                desc, 1,
                                serializers[1], list
                            ) as List<KeyValueItem>?
                            bits = bits or 2
                            continue
                        }
                        title = compositeDecoder.decodeNullableSerializableElement(
                            desc, 0,
                            StringAsStringSerializer, title
                        ) as String?
                        bits = bits or 1
                        continue
                    }
                    more = 0
                }
                compositeDecoder.endStructure(desc)
                return LinkCardsComponent(bits, title, list)
            }

            override fun serialize(encoder: Encoder, value: LinkCardsComponent) {
                val desc = descriptor
                val compositeEncoder = encoder.beginStructure(desc)
                val companion = LinkCardsComponent.Companion
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.title != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 0,
                        StringAsStringSerializer, value.title
                    )
                }
                // Uses the same slot-1 list serializer as deserialize, so encoding and decoding of
                // items agree.
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.items != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 1,
                        LinkCardsComponent.itemSerializers[1], value.items
                    )
                }
                compositeEncoder.endStructure(desc)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return SdkUtils4.emptyArray
            }
        }
    }

    /**
     * Titled set of RowWithColumns; its list element is named rows rather than items, unlike the
     * other list components here.
     */
    @Serializable
    class SectionComponent : ComponentBase2 {
        val title: String?
        val rows: List<RowWithColumns>?

        constructor() {
            title = null
            rows = null
        }

        @SerializationConstructor
        constructor(seenMask: Int, title: String?, rows: List<RowWithColumns>?) {
            if ((seenMask and 1) == 0) {
                this.title = null
            } else {
                this.title = title
            }
            if ((seenMask and 2) == 0) {
                this.rows = null
            } else {
                this.rows = rows
            }
        }

        companion object {
            /**
             * Plays the same role as itemSerializers in the other components: slot 1 handles the
             * rows list and slot 0 is null for the title.
             */
            val rowSerializers: Array<KSerializer<*>?> = arrayOf(
                null,
                ListSerializer(
                    RowWithColumns.RowWithColumnsSerializer
                )
            )

            fun serializer(): KSerializer<SectionComponent> {
                return SectionSerializer
            }
        }

        @SerializationConstructor
        object SectionSerializer : TypedSerializer<SectionComponent> {
            override val descriptor: DataDescriptor

            init {
                val generatedDescriptor = PluginGeneratedSerialDescriptor("SECTION", this, 2)
                generatedDescriptor.addElement("title", true)
                // Index 1 is named rows, so input must use that element name for the rows list to
                // be filled.
                generatedDescriptor.addElement("rows", true)
                descriptor = generatedDescriptor
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                val serializers = SectionComponent.rowSerializers
                return arrayOf(
                    SerializersKt.nullable(StringAsStringSerializer),
                    SerializersKt.nullable(serializers[1])
                )
            }

            override fun deserialize(decoder: Decoder2): SectionComponent {
                val desc = descriptor
                val compositeDecoder = decoder.beginStructure(desc)
                val serializers = SectionComponent.rowSerializers
                var title: String? = null
                var list: List<RowWithColumns>? = null
                var more = 1
                var bits = 0
                // -1 ends the loop, index 0 sets the title and bit 1, index 1 sets rows and bit 2,
                // and any other index throws.
                while (more != 0) {
                    val index = compositeDecoder.decodeElementIndex(desc)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                throw UnknownFieldIndexException(index)
                            }
                            list = compositeDecoder.decodeNullableSerializableElement(
                                desc, 1,
                                serializers[1], list
                            ) as List<RowWithColumns>?
                            bits = bits or 2
                            continue
                        }
                        title = compositeDecoder.decodeNullableSerializableElement(
                            desc, 0,
                            StringAsStringSerializer, title
                        ) as String?
                        bits = bits or 1
                        continue
                    }
                    more = 0
                }
                compositeDecoder.endStructure(desc)
                // If neither element appears, bits is 0 and the result has both fields null, the
                // same as the no-argument constructor.
                return SectionComponent(bits, title, list)
            }

            override fun serialize(encoder: Encoder, value: SectionComponent) {
                val desc = descriptor
                val compositeEncoder = encoder.beginStructure(desc)
                val companion = SectionComponent.Companion
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.title != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 0,
                        StringAsStringSerializer, value.title
                    )
                }
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.rows != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 1,
                        SectionComponent.rowSerializers[1], value.rows
                    )
                }
                compositeEncoder.endStructure(desc)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return SdkUtils4.emptyArray
            }
        }
    }

    /**
     * Same fields as LinkCardsComponent, a title plus a KeyValueItem list, but serialized under
     * the name CONTACTS, so the two remain separate types.
     */
    @Serializable
    class ContactsComponent : ComponentBase2 {
        val title: String?
        val items: List<KeyValueItem>?

        constructor() {
            title = null
            items = null
        }

        @SerializationConstructor
        constructor(seenMask: Int, title: String?, items: List<KeyValueItem>?) {
            if ((seenMask and 1) == 0) {
                this.title = null
            } else {
                this.title = title
            }
            if ((seenMask and 2) == 0) {
                this.items = null
            } else {
                this.items = items
            }
        }

        companion object {
            val itemSerializers: Array<KSerializer<*>?> = arrayOf(
                null,
                ListSerializer(
                    KeyValueItem.KeyValueItemSerializer
                )
            )

            fun serializer(): KSerializer<ContactsComponent> {
                return ContactsSerializer
            }
        }

        @SerializationConstructor
        object ContactsSerializer : TypedSerializer<ContactsComponent> {
            override val descriptor: DataDescriptor

            init {
                // Serial name CONTACTS with optional elements title at index 0 and items at index
                // 1.
                val generatedDescriptor = PluginGeneratedSerialDescriptor("CONTACTS", this, 2)
                generatedDescriptor.addElement("title", true)
                generatedDescriptor.addElement("items", true)
                descriptor = generatedDescriptor
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                val serializers = ContactsComponent.itemSerializers
                return arrayOf(
                    SerializersKt.nullable(StringAsStringSerializer),
                    SerializersKt.nullable(
                        serializers[1]
                    )
                )
            }

            override fun deserialize(decoder: Decoder2): ContactsComponent {
                val desc = descriptor
                val compositeDecoder = decoder.beginStructure(desc)
                val serializers = ContactsComponent.itemSerializers
                var title: String? = null
                var list: List<KeyValueItem>? = null
                var more = 1
                var bits = 0
                // -1 ends the loop, index 0 sets title and bit 1, index 1 sets items and bit 2,
                // and anything else throws UnknownFieldIndexException.
                while (more != 0) {
                    val index = compositeDecoder.decodeElementIndex(desc)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                throw UnknownFieldIndexException(index)
                            }
                            list = compositeDecoder.decodeNullableSerializableElement(
                                desc, 1,
                                serializers[1], list
                            ) as List<KeyValueItem>?
                            bits = bits or 2
                            continue
                        }
                        title = compositeDecoder.decodeNullableSerializableElement(
                            desc, 0,
                            StringAsStringSerializer, title
                        ) as String?
                        bits = bits or 1
                        continue
                    }
                    more = 0
                }
                compositeDecoder.endStructure(desc)
                return ContactsComponent(bits, title, list)
            }

            override fun serialize(encoder: Encoder, value: ContactsComponent) {
                val desc = descriptor
                val compositeEncoder = encoder.beginStructure(desc)
                val companion = ContactsComponent.Companion
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.title != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 0,
                        StringAsStringSerializer, value.title
                    )
                }
                // The items list is written with slot 1 of itemSerializers, matching what
                // deserialize reads.
                if (compositeEncoder.shouldEncodeElementDefault(desc) || value.items != null) {
                    compositeEncoder.encodeNullableSerializableElement(
                        desc, 1,
                        ContactsComponent.itemSerializers[1], value.items
                    )
                }
                compositeEncoder.endStructure(desc)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return SdkUtils4.emptyArray
            }
        }
    }

    /**
     * Singleton component with no fields; its serializer reads and writes it as an object with no
     * elements.
     */
    object UnsupportedComponent : ComponentBase2() {
        /**
         * Built on first use; PUBLICATION mode lets concurrent first calls each run the
         * initializer, but every caller gets the first value published.
         */
        val serializerLazy: Lazy<KSerializer<*>> =
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ObjectSerializer(
                    "uz.gallenex.feature.core.data.credits.apiservice.response.aboutScreen.ProductListComponent.UnSupported",
                    UnsupportedComponent, emptyArray()
                )
            }

        fun serializer(): KSerializer<UnsupportedComponent> {
            // Unchecked cast of the lazily built serializer to the concrete singleton type.
            return serializerLazy.value as KSerializer<UnsupportedComponent>
        }

        /**
         * Any UnsupportedComponent equals any other, so comparisons do not depend on instance
         * identity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is UnsupportedComponent) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Constant, consistent with equals treating every instance as equal.
            return -2133239936
        }

        override fun toString(): String {
            return "UnSupported"
        }
    }
}
