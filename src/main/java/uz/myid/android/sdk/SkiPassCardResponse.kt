/*
 * Holds a card id, a nullable wtpNumber and first and last names, with an explicit
 * kotlinx.serialization serializer. The descriptor and childSerializers list the four fields in
 * one index order that deserialize and serialize both rely on. The companion hands out the single
 * shared serializer object.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

@Serializable
public class SkiPassCardResponse(
    public val cardId: Long,
    public val wtpNumber: String?,
    public val firstName: String,
    public val lastName: String,
) : ApiResponse {
    public object SkiPassCardResponseSerializer : TypedSerializer<SkiPassCardResponse> {
        override val descriptor: DataDescriptor = PluginGeneratedSerialDescriptor(
            "uz.gallenex.feature.amirsoy.skipass.cards.list.data.response.SkiPassCardResponse",
            this,
            4,
        ).apply {
            // Every element is non-optional, so wtpNumber must appear in the input even though its
            // value may be null.
            addElement("cardId", isOptional = false)
            addElement("wtpNumber", isOptional = false)
            addElement("firstName", isOptional = false)
            addElement("lastName", isOptional = false)
        }

        /**
         * Order must match the element indices; only wtpNumber is wrapped as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            LongSerializer,
            nullable(StringAsStringSerializer),
            StringAsStringSerializer,
            StringAsStringSerializer,
        )

        override fun deserialize(decoder: Decoder2): SkiPassCardResponse {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            var cardId = 0L
            var wtpNumber: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var seen = 0
            // Reads elements in whatever order the decoder reports until it returns -1; a repeated
            // field overwrites the earlier value.
            while (true) {
                val index = composite.elementIndex(desc)
                if (index == -1) break
                // Each index sets its own bit in seen (1, 2, 4, 8), and an unknown index throws
                // UnknownFieldIndexException.
                when (index) {
                    0 -> {
                        cardId = composite.readLong(desc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        wtpNumber = composite.readNullable(desc, 1, StringAsStringSerializer, wtpNumber)
                        seen = seen or 2
                    }
                    2 -> {
                        firstName = composite.readString(desc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        lastName = composite.readString(desc, 3)
                        seen = seen or 8
                    }
                    else -> throw UnknownFieldIndexException(index)
                }
            }
            composite.endStructure(desc)
            // All four fields are required
            if (15 != (seen and 15)) {
                throwMissingFieldException(seen, 15, descriptor)
            }
            // The mask check means firstName and lastName were assigned, so these !! assertions
            // cannot fail here.
            return SkiPassCardResponse(
                cardId = cardId,
                wtpNumber = wtpNumber,
                firstName = firstName!!,
                lastName = lastName!!,
            )
        }

        /**
         * Writes all four elements in index order; a null wtpNumber is encoded as an explicit
         * null.
         */
        override fun serialize(encoder: Encoder, value: SkiPassCardResponse) {
            val desc = descriptor
            val composite = encoder.beginStructure(desc)
            composite.encodeLongElement(desc, 0, value.cardId)
            composite.encodeNullableSerializableElement(desc, 1, StringAsStringSerializer, value.wtpNumber)
            composite.encodeStringElement(desc, 2, value.firstName)
            composite.encodeStringElement(desc, 3, value.lastName)
            composite.endStructure(desc)
        }
    }

    public companion object {
        public fun serializer(): KSerializer<SkiPassCardResponse> = SkiPassCardResponseSerializer
    }
}
