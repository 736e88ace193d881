package uz.myid.android.sdk

@Serializable2
class UptHistoryCountResponse {

    val count: Int?

    constructor() {
        count = null
    }

    // Used by the serializer; bit 0 of seen1 tells whether "count" was present
    constructor(seen1: Int, count: Int?) {
        // If "count" was absent from the input it stays null even if a value was passed in.
        if ((seen1 and 1) == 0) {
            this.count = null
        } else {
            this.count = count
        }
    }

    companion object {
        fun serializer(): Protocol25<UptHistoryCountResponse> = Serializer
    }

    @Suppress("ConvertObjectToDataObject")
    object Serializer : TypedSerializer<UptHistoryCountResponse> {
        override val descriptor = PluginGeneratedSerialDescriptor(
            "uz.gallenex.feature.international.transactions.data.rest.response.UptHistoryCountResponse",
            Serializer,
            1
        ).apply {
            // Marked optional, so input without "count" decodes without error.
            addElement("count", true)
        }

        override fun typeParametersSerializers(): Array<Protocol25<*>> = SdkUtils4.emptyArray

        override fun childSerializers(): Array<Protocol25<*>> = arrayOf(IntSerializer.nullable)

        override fun deserialize(decoder: Decoder2): UptHistoryCountResponse {
            val composite = decoder.beginStructure(descriptor)
            var seen1 = 0
            var count: Int? = null

            while (true) {
                // Index -1 ends the structure; any other unknown index throws rather than being
                // skipped.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        seen1 = 1
                        // The current value is passed as the previous one, so a repeated key keeps
                        // the last value read.
                        count = composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer, count)
                    }
                    -1 -> break
                    else -> throw UnknownFieldIndexException(index)
                }
            }

            composite.endStructure(descriptor)

            return UptHistoryCountResponse(seen1, count)
        }


        override fun serialize(encoder: Encoder, value: UptHistoryCountResponse) {
            val composite = encoder.beginStructure(descriptor)

            // A null count is left out of the output unless the encoder asks for defaults.
            if (composite.shouldEncodeDefaults(descriptor) || value.count != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.count)
            }

            composite.endStructure(descriptor)
        }
    }
}
