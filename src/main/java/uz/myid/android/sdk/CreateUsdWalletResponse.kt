/*
 * Serializable response holding one optional Long id, with a hand-written kotlinx.serialization
 * serializer. Decoding reads elements until the decoder signals the end and records in a bitmask
 * whether id appeared. It then hands that mask to the two-argument constructor. Encoding writes id
 * only when it is non-null or the format asks for defaults. The companion's serializer() returns
 * the singleton Serializer object.
 */
package uz.myid.android.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

@Serializable
class CreateUsdWalletResponse {
    @JvmField
    val id: Long?

    constructor() {
        id = null
    }

    // Bit 0 of seen tells whether id was present in the input
    constructor(seen: Int, id: Long?) {
        // When the bit is clear, id stays null even if a value was passed.
        if ((seen and 1) == 0) {
            this.id = null
        } else {
            this.id = id
        }
    }

    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<CreateUsdWalletResponse> {
        @JvmField
        val generatedDescriptor: SerialDescriptor

        init {
            // This serial name differs from the class's qualified name, and formats that record
            // names use this string.
            val serialDescriptor = buildClassSerialDescriptor(
                "uz.gallenex.feature.astrasend.data.apiservice.response.CreateUSDWalletResponse"
            ) {
                // isOptional lets input omit id, and deserialize then leaves it null.
                element("id", Long.serializer().nullable.descriptor, isOptional = true)
            }
            generatedDescriptor = serialDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(Long.serializer().nullable)
        }

        override fun deserialize(decoder: Decoder): CreateUsdWalletResponse {
            val serialDescriptor = generatedDescriptor
            val input = decoder.beginStructure(serialDescriptor)
            var id: Long? = null
            var reading = true
            var seen = 0
            while (reading) {
                val index = input.decodeElementIndex(serialDescriptor)
                // decodeElementIndex returns -1 once no elements remain, which ends the loop.
                if (index != -1) {
                    // Only index 0 exists, so any other index fails instead of being skipped.
                    if (index != 0) {
                        throw SerializationException("An unknown field for index $index")
                    }
                    id = input.decodeNullableSerializableElement(serialDescriptor, 0, Long.serializer(), id) as Long?
                    seen = 1
                    continue
                }
                reading = false
            }
            input.endStructure(serialDescriptor)
            // For input {} seen is 0 and id is null; for {"id":5} seen is 1 and id is 5.
            return CreateUsdWalletResponse(seen, id)
        }

        override val descriptor: SerialDescriptor
            get() = generatedDescriptor

        override fun serialize(encoder: Encoder, value: CreateUsdWalletResponse) {
            val serialDescriptor = generatedDescriptor
            val output = encoder.beginStructure(serialDescriptor)
            // A null id is skipped unless shouldEncodeElementDefault returns true, in which case
            // an explicit null is written.
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || value.id != null) {
                output.encodeNullableSerializableElement(serialDescriptor, 0, Long.serializer(), value.id)
            }
            output.endStructure(serialDescriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return arrayOf()
        }
    }

    companion object {
        fun serializer(): KSerializer<CreateUsdWalletResponse> {
            return Serializer
        }
    }
}
