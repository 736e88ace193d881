/*
 * Holds an optional count and serializes it with a hand-written kotlinx.serialization serializer.
 * Deserialization sets bit 0 of seen1 when count appears, and the two-argument constructor keeps
 * the count only if that bit is set. Serialization writes count when it is non-null or when the
 * format asks for default values.
 */
package uz.myid.android.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer as Protocol25
import kotlinx.serialization.Serializable as Serializable2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder as Decoder2
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer as TypedSerializer

@Serializable2
class UptHistoryCountResponse {

    val count: Int?

    constructor() {
        count = null
    }

    // Used by the serializer; bit 0 of seen1 tells whether "count" was present
    constructor(seen1: Int, count: Int?) {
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
    @OptIn(InternalSerializationApi::class)
    object Serializer : TypedSerializer<UptHistoryCountResponse> {
        override val descriptor = buildClassSerialDescriptor(
            "uz.gallenex.feature.international.transactions.data.rest.response.UptHistoryCountResponse"
        ) {
            // Because the element is marked optional, input without count decodes without a
            // missing-field error and yields null.
            element("count", Int.serializer().nullable.descriptor, isOptional = true)
        }

        override fun typeParametersSerializers(): Array<Protocol25<*>> = emptyArray()

        override fun childSerializers(): Array<Protocol25<*>> = arrayOf(Int.serializer().nullable)

        override fun deserialize(decoder: Decoder2): UptHistoryCountResponse {
            val composite = decoder.beginStructure(descriptor)
            var seen1 = 0
            var count: Int? = null

            while (true) {
                // decodeElementIndex returns 0 for count and -1 at the end of the structure, and
                // any other index aborts with SerializationException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        seen1 = 1
                        // The previous value is passed in, so a repeated count key replaces it,
                        // and an explicit null still sets bit 0 and leaves count null.
                        count = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), count)
                    }
                    -1 -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            composite.endStructure(descriptor)

            return UptHistoryCountResponse(seen1, count)
        }


        override fun serialize(encoder: Encoder, value: UptHistoryCountResponse) {
            val composite = encoder.beginStructure(descriptor)

            // For a response built with the no-argument constructor, count is null, so nothing is
            // written unless shouldEncodeElementDefault returns true, in which case a null is
            // encoded.
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.count != null) {
                composite.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.count)
            }

            composite.endStructure(descriptor)
        }
    }
}
