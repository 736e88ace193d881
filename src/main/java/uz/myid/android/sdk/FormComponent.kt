/*
 * Defines the kinds of form component that are read and written with kotlinx.serialization. Each
 * kind has a hand-written serializer object, and its companion's serializer() returns that object.
 * The sealed base is bound to FormComponentSerializer, which chooses among the kinds. Each
 * subclass serializer encodes its nullable fields by element index and decodes them in whatever
 * order the input gives. Every element is optional: decoding records which indices were seen in a
 * bitmask and passes null for the rest, while encoding writes a field only when it is non-null or
 * compositeOutput.v(descriptor) is true. UnsupportedComponent is a single object serialized with
 * an ObjectSerializer.
 */
package uz.myid.android.sdk

/**
 * The annotation and the companion both point at FormComponentSerializer, so a lookup by type and
 * a direct serializer() call reach the same object.
 */
@Serializable(with = uz.myid.android.sdk.FormComponentSerializer::class)
sealed class FormComponent {

    companion object {
        fun serializer(): KSerializer<FormComponent> {
            return uz.myid.android.sdk.FormComponentSerializer
        }
    }


    /**
     * Banner with four optional strings, all defaulting to null, so an empty object decodes to a
     * banner with every field null.
     */
    @Serializable
    class BannerComponent(
        val title: String? = null,
        val text: String? = null,
        val image: String? = null,
        val url: String? = null,
    ) : FormComponent() {
        companion object {
            fun serializer(): KSerializer<BannerComponent> {
                return BannerSerializer
            }
        }

        /**
         * The descriptor, serialize, deserialize and childSerializers must agree on index order:
         * title 0, text 1, image 2, url 3.
         */
        object BannerSerializer : GeneratedSerializer<BannerComponent> {
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("BANNER", this, 4).apply {
                    addElement("title", true)
                    addElement("text", true)
                    addElement("image", true)
                    addElement("url", true)
                }

            override fun serialize(encoder: Encoder, value: BannerComponent) {
                val descriptor = descriptor
                val compositeOutput = encoder.beginStructure(descriptor)
                // A null title is left out of the output unless compositeOutput.v(descriptor) is
                // true. The same test guards each field below.
                if (compositeOutput.v(descriptor) || value.title != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.title)
                }
                if (compositeOutput.v(descriptor) || value.text != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.text)
                }
                if (compositeOutput.v(descriptor) || value.image != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.image)
                }
                if (compositeOutput.v(descriptor) || value.url != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.url)
                }
                compositeOutput.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): BannerComponent {
                val descriptor = descriptor
                val compositeInput = decoder.beginStructure(descriptor)
                var title: String? = null
                var text: String? = null
                var image: String? = null
                var url: String? = null

                // value is only the loop flag. errorPos keeps one bit per element seen: title 1,
                // text 2, image 4, url 8.
                var value = 1
                var errorPos = 0
                while (value != 0) {
                    // decodeElementIndex gives the index of the next key present in the input. -1
                    // ends the loop, and any index outside 0..3 throws UnknownFieldException.
                    when (val element = compositeInput.decodeElementIndex(descriptor)) {
                        -1 -> value = 0
                        0 -> {
                            // The local is reassigned on each occurrence, so if the key is
                            // repeated the last decoded value is the one kept.
                            title = compositeInput.decodeNullableSerializableElement(descriptor, 0, StringSerializer, title)
                                    as String?
                            errorPos = errorPos or 1
                        }

                        1 -> {
                            text = compositeInput.decodeNullableSerializableElement(descriptor, 1, StringSerializer, text)
                                    as String?
                            errorPos = errorPos or 2
                        }

                        2 -> {
                            image = compositeInput.decodeNullableSerializableElement(descriptor, 2, StringSerializer, image)
                                    as String?
                            errorPos = errorPos or 4
                        }

                        3 -> {
                            url = compositeInput.decodeNullableSerializableElement(descriptor, 3, StringSerializer, url)
                                    as String?
                            errorPos = errorPos or 8
                        }

                        else -> throw UnknownFieldException(element)
                    }
                }
                compositeInput.endStructure(descriptor)
                // Example: input holding only title and url gives errorPos 1 or 8 = 9, so text and
                // image come out null. Unseen fields would be null anyway, since every local
                // starts as null.
                return BannerComponent(
                    if (errorPos and 1 == 0) null else title,
                    if (errorPos and 2 == 0) null else text,
                    if (errorPos and 4 == 0) null else image,
                    if (errorPos and 8 == 0) null else url,
                )
            }


            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return r10.c_3
            }

            /**
             * One nullable String serializer per element, listed in the same index order as the
             * descriptor.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    BuiltinSerializersKt.getNullable(
                        StringSerializer
                    ),
                    BuiltinSerializersKt.getNullable(
                        StringSerializer
                    ),
                    BuiltinSerializersKt.getNullable(
                        StringSerializer
                    ),
                    BuiltinSerializersKt.getNullable(
                        StringSerializer
                    ),
                )
            }
        }
    }


    /**
     * Amount made of a title, a Long value and a nested ComponentProperty, each optional and
     * defaulting to null.
     */
    @Serializable
    class ApprovedAmountComponent(
        val title: String? = null,
        val value: Long? = null,
        val property: ComponentProperty? = null
    ) : FormComponent() {
        companion object {
            fun serializer(): KSerializer<ApprovedAmountComponent> {
                return ApprovedAmountSerializer
            }
        }

        object ApprovedAmountSerializer : GeneratedSerializer<ApprovedAmountComponent> {
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("APPROVED_AMOUNT", this, 3).apply {
                    addElement("title", true)
                    addElement("value", true)
                    addElement("property", true)
                }

            override fun serialize(encoder: Encoder, value: ApprovedAmountComponent) {
                val descriptor = descriptor
                val compositeOutput = encoder.beginStructure(descriptor)
                if (compositeOutput.v(descriptor) || value.title != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.title)
                }
                if (compositeOutput.v(descriptor) || value.value != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.value)
                }
                if (compositeOutput.v(descriptor) || value.property != null) {
                    // The nested property goes through ComponentProperty.PropertySerializer, the
                    // same serializer used for index 2 in deserialize and childSerializers.
                    compositeOutput.encodeNullableSerializableElement(
                        descriptor, 2, ComponentProperty.PropertySerializer, value.property
                    )
                }
                compositeOutput.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): ApprovedAmountComponent {
                val descriptor = descriptor
                val compositeInput = decoder.beginStructure(descriptor)
                var title: String? = null
                var value: Long? = null
                var property: ComponentProperty? = null

                // The loop flag is named value1 because value holds the decoded amount. Bits are
                // title 1, value 2, property 4.
                var value1 = 1
                var errorPos = 0
                while (value1 != 0) {
                    when (val element = compositeInput.decodeElementIndex(descriptor)) {
                        -1 -> value1 = 0
                        0 -> {
                            title = compositeInput.decodeNullableSerializableElement(descriptor, 0, StringSerializer, title)
                                    as String?
                            errorPos = errorPos or 1
                        }

                        1 -> {
                            value = compositeInput.decodeNullableSerializableElement(descriptor, 1, LongSerializer, value)
                                    as Long?
                            errorPos = errorPos or 2
                        }

                        2 -> {
                            // A repeated property key replaces the earlier result with the newly
                            // decoded one.
                            property = compositeInput.decodeNullableSerializableElement(
                                descriptor, 2, ComponentProperty.PropertySerializer, property
                            ) as ComponentProperty?
                            errorPos = errorPos or 4
                        }

                        else -> throw UnknownFieldException(element)
                    }
                }
                compositeInput.endStructure(descriptor)
                // Example: input with only value gives errorPos 2, which yields a null title, the
                // decoded amount and a null property.
                return ApprovedAmountComponent(
                    if (errorPos and 1 == 0) null else title,
                    if (errorPos and 2 == 0) null else value,
                    if (errorPos and 4 == 0) null else property,
                )
            }


            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return r10.c_3
            }

            /**
             * Nullable serializers for String, Long and ComponentProperty, in element order 0, 1,
             * 2.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    BuiltinSerializersKt.getNullable(
                        StringSerializer
                    ),
                    BuiltinSerializersKt.getNullable(
                        LongSerializer
                    ),
                    BuiltinSerializersKt.getNullable(
                        ComponentProperty.PropertySerializer
                    )
                )
            }
        }
    }


    /**
     * Card info holding an optional title and an optional card number, both plain strings.
     */
    @Serializable
    class CardInfoComponent(
        val title: String? = null,
        val cardNumber: String? = null
    ) : FormComponent() {
        companion object {
            fun serializer(): KSerializer<CardInfoComponent> {
                return CardInfoSerializer
            }
        }

        object CardInfoSerializer : GeneratedSerializer<CardInfoComponent> {
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("CARD_INFO", this, 2).apply {
                    addElement("title", true)
                    addElement("cardNumber", true)
                }

            override fun serialize(encoder: Encoder, value: CardInfoComponent) {
                val descriptor = descriptor
                val compositeOutput = encoder.beginStructure(descriptor)
                if (compositeOutput.v(descriptor) || value.title != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.title)
                }
                // cardNumber follows the same rule as title: it is written when non-null or when
                // compositeOutput.v(descriptor) is true.
                if (compositeOutput.v(descriptor) || value.cardNumber != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.cardNumber)
                }
                compositeOutput.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): CardInfoComponent {
                val descriptor = descriptor
                val compositeInput = decoder.beginStructure(descriptor)
                var title: String? = null
                var cardNumber: String? = null

                var value = 1
                // Bits are title 1 and cardNumber 2. Any index other than 0 or 1 throws
                // UnknownFieldException.
                var errorPos = 0
                while (value != 0) {
                    when (val element = compositeInput.decodeElementIndex(descriptor)) {
                        -1 -> value = 0
                        0 -> {
                            title = compositeInput.decodeNullableSerializableElement(descriptor, 0, StringSerializer, title)
                                    as String?
                            errorPos = errorPos or 1
                        }

                        1 -> {
                            cardNumber = compositeInput.decodeNullableSerializableElement(
                                descriptor, 1, StringSerializer, cardNumber
                            ) as String?
                            errorPos = errorPos or 2
                        }

                        else -> throw UnknownFieldException(element)
                    }
                }
                compositeInput.endStructure(descriptor)
                // Example: input with only cardNumber sets errorPos to 2, so title comes out null.
                return CardInfoComponent(
                    if (errorPos and 1 == 0) null else title,
                    if (errorPos and 2 == 0) null else cardNumber,
                )
            }



            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return r10.c_3
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    BuiltinSerializersKt.getNullable(
                        StringSerializer
                    ),
                    BuiltinSerializersKt.getNullable(
                        StringSerializer
                    )
                )
            }
        }
    }


    /**
     * Holds one optional Long under the key value.
     */
    @Serializable
    class CreditIdComponent(
        val value: Long? = null
    ) : FormComponent() {
        companion object {
            fun serializer(): KSerializer<CreditIdComponent> {
                return CreditIdSerializer
            }
        }

        object CreditIdSerializer : GeneratedSerializer<CreditIdComponent> {
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("CREDIT_ID", this, 1).apply {
                    addElement("value", true)
                }

            override fun serialize(encoder: Encoder, value: CreditIdComponent) {
                val descriptor = descriptor
                val compositeOutput = encoder.beginStructure(descriptor)
                // A null value is written only when compositeOutput.v(descriptor) is true.
                // Otherwise the encoded structure has no elements.
                if (compositeOutput.v(descriptor) || value.value != null) {
                    compositeOutput.encodeNullableSerializableElement(descriptor, 0, LongSerializer, value.value)
                }
                compositeOutput.endStructure(descriptor)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> {
                return r10.c_3
            }

            override fun deserialize(decoder: Decoder): CreditIdComponent {
                val descriptor = descriptor
                val compositeInput = decoder.beginStructure(descriptor)
                var value: Long? = null

                // value1 is the loop flag because value holds the decoded Long. Bit 1 marks index
                // 0 as seen.
                var value1 = 1
                var errorPos = 0
                while (value1 != 0) {
                    when (val element = compositeInput.decodeElementIndex(descriptor)) {
                        -1 -> value1 = 0
                        0 -> {
                            value = compositeInput.decodeNullableSerializableElement(descriptor, 0, LongSerializer, value)
                                    as Long?
                            errorPos = errorPos or 1
                        }

                        else -> throw UnknownFieldException(element)
                    }
                }
                compositeInput.endStructure(descriptor)
                // An empty input object leaves errorPos at 0 and gives a component whose value is
                // null.
                return CreditIdComponent(if (errorPos and 1 == 0) null else value)
            }



            /**
             * A single nullable Long serializer for index 0, matching the descriptor.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    BuiltinSerializersKt.getNullable(
                        LongSerializer
                    )
                )
            }
        }
    }

    /**
     * Stateless singleton with no fields, serialized as an object rather than field by field.
     */
    @Serializable
    object UnsupportedComponent : FormComponent() {

        /**
         * The serializer is built on first use. In PUBLICATION mode, concurrent first calls may
         * each run the initializer, but only one result is kept for all later reads.
         */
        val lazySerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // ObjectSerializer writes an empty structure and always decodes back to this same
            // instance.
            ObjectSerializer(
                "uz.gallenex.feature.microloan.receive.data.datasource.response.creditApplicationForm.details.SectionComponentColumn.UnSupported",
                UnsupportedComponent,
                emptyArray<Annotation>()
            )
        }

        fun serializer(): KSerializer<UnsupportedComponent> = lazySerializer.value

        /**
         * Only the type is checked, so every UnsupportedComponent compares equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnsupportedComponent) return false
            return true
        }

        /**
         * A fixed hash, which stays consistent with equals treating every instance alike.
         */
        override fun hashCode(): Int = -1187915162

        override fun toString(): String = "UnSupported"
    }
}
