/*
 * Model holding one nullable list of contact-details entries, with a serializer that reads and
 * writes it as a one-element structure named data. Deserialization loops over decoded element
 * indices and records each element seen as a bit in a mask. It then hands that mask to the
 * constructor, which rejects input that never supplied data. Both directions take the list
 * serializer from slot 0 of the companion's shared array.
 */
package uz.myid.android.sdk

@SerializableType
class ContactDetailsResponse @GeneratedApi constructor(seen: Int, data: List<ContactDetailsResponseData>?) {
    val data: List<ContactDetailsResponseData>?

    init {
        // "data" is a required element
        if (1 != (seen and 1)) {
            // Any mask without bit 0 fails here before data is assigned, for example 0 for an
            // object with no keys.
            FieldChecks.throwMissingField(seen, 1, ContactDetailsResponseSerializer.DESCRIPTOR)
        }
        this.data = data
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<ModelSerializer<Any?>> =
            arrayOf(LinkedListSerializer(ContactDetailsResponseData.ContactDetailsSerializer) as ModelSerializer<Any?>)

        fun serializer(): ModelSerializer<ContactDetailsResponse> = ContactDetailsResponseSerializer
    }

    @GeneratedApi
    object ContactDetailsResponseSerializer : GeneratedModelSerializer<ContactDetailsResponse> {
        @JvmField
        val DESCRIPTOR: GeneratedDescriptor =
            GeneratedDescriptor(
            "uz.gallenex.feature.core.data.credits.apiservice.response.contactDetails.ContactDetailsResponse",
            this, 1)
                    .apply {
                    // false declares data non-optional, which matches the constructor's bit check.
                    addElement("data", false)
                }

        /**
         * Unlike deserialize and serialize, this reports the list serializer wrapped as nullable.
         */
        override fun childSerializers(): Array<ModelSerializer<*>> =
            arrayOf<ModelSerializer<*>>(NullableSerializers.nullable(ContactDetailsResponse.serializers[0]))

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: ModelDecoder): ContactDetailsResponse {
            val desc = DESCRIPTOR
            val structure = decoder.beginStructure(desc)
            val elementSerializers = ContactDetailsResponse.serializers
            var list: List<ContactDetailsResponseData>? = null
            var seen = 0
            var proceed = true
            while (proceed) {
                when (val index = structure.decodeElementIndex(desc)) {
                    // -1 marks the end of the structure
                    -1 -> {
                        proceed = false
                    }
                    0 -> {
                        // The list decoded so far is passed back in, so a repeated data key
                        // decodes with it at hand; bit 0 is then set.
                        list = structure.decodeSerializableElement(desc, 0, elementSerializers[0], list) as List<ContactDetailsResponseData>?
                        seen = seen or 1
                    }
                    else -> {
                        // Indices other than 0 and -1 are rejected, not skipped.
                        throw UnknownFieldError(index)
                    }
                }
            }
            structure.endStructure(desc)
            return ContactDetailsResponse(seen, list)
        }

        override val descriptor: ModelDescriptor
            get() = DESCRIPTOR

        override fun serialize(encoder: ModelEncoder, value: ContactDetailsResponse) {
            val desc = DESCRIPTOR
            val structure = encoder.beginStructure(desc)
            structure.encodeSerializableElement(desc, 0, ContactDetailsResponse.serializers[0], value.data)
            structure.endStructure(desc)
        }

        override fun typeParametersSerializers(): Array<ModelSerializer<*>> = SerializationDefaults.EMPTY_SERIALIZERS
    }
}
