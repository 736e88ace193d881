/*
 * Defines a request body of five strings and a hand-written kotlinx.serialization serializer for
 * it. Serializer.deserialize reads elements in whatever order the decoder reports them and sets
 * one bit per field in a mask. It then passes the mask and the nullable values to the secondary
 * constructor, which checks that every field arrived. serialize always writes the five fields in
 * descriptor index order.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class AddCardRequest3(
	val birthday: String,
	val cardNumber: String,
	val firstName: String,
	val lastName: String,
	val phoneNumber: String
) {
    companion object {
        fun serializer(): KSerializer<AddCardRequest3> = Serializer
    }

	@SerializationConstructor
    constructor(mask: Int, birthday: String?, cardNumber: String?, firstName: String?, lastName: String?, phoneNumber: String?) : this(
        // All five fields are required; a missing one is reported before any value is used.
        birthday = if (31 != (mask and 0x1F)) {
            // Example: if phoneNumber never arrived the mask is 15, which differs from 31, so the
            // helper gets the actual mask, the expected 31 and the descriptor.
            FieldMissingHelper.throwMissingFieldException(mask, 0x1F, Serializer.descriptor)
            // Reached only if the helper returns; it gives this branch the type Nothing so
            // birthday stays non-null.
            throw NullPointerException()
        } else birthday!!,
        cardNumber = cardNumber!!,
        firstName = firstName!!,
        lastName = lastName!!,
        phoneNumber = phoneNumber!!,
	)

    @SerializationConstructor
    object Serializer : TypedSerializer<AddCardRequest3> {
        override val descriptor: DataDescriptor = PluginGeneratedSerialDescriptor("uz.gallenex.feature.amirsoy.add.skipass.card.data.service.request.AddCardRequest",
            this, 5).apply {
            addElement("birthday", false)
            // Index 1 holds cardNumber but is named wtpNumber, so encoded input and output use
            // wtpNumber for the card number.
            addElement("wtpNumber", false)
            addElement("firstName", false)
            addElement("lastName", false)
            addElement("phoneNumber", false)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
			val stringSerializer = StringAsStringSerializer
			val serializers = arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer)
			return serializers
		}

		override fun deserialize(decoder: Decoder): AddCardRequest3 {
			val desc = descriptor
			val composite = decoder.beginStructure(desc)
            // reading drops to 0 only when decodeElementIndex returns -1, the end of the
            // structure.
            var reading = 1
            var mask = 0
			var birthday: String? = null
			var cardNumber: String? = null
			var firstName: String? = null
			var lastName: String? = null
			var phoneNumber: String? = null
            while (reading != 0) {
				val index = composite.decodeElementIndex(desc)
				when (index) {
					-1 -> reading = 0
					0 -> {
						// Bits 1, 2, 4, 8 and 16 mark indices 0 to 4, so a complete object yields
						// 31.
						mask = (mask or 1)
						birthday = composite.decodeStringElement(desc, 0)
					}
					1 -> {
						mask = (mask or 2)
						cardNumber = composite.decodeStringElement(desc, 1)
					}
					2 -> {
						mask = (mask or 4)
						firstName = composite.decodeStringElement(desc, 2)
					}
					3 -> {
						mask = (mask or 8)
						lastName = composite.decodeStringElement(desc, 3)
					}
					4 -> {
						mask = (mask or 16)
						phoneNumber = composite.decodeStringElement(desc, 4)
					}
					else -> throw UnknownFieldIndexException(index)
				}
			}
			composite.endStructure(desc)
			// Nulls for absent fields are passed on, and the secondary constructor uses the mask
			// to decide whether they are allowed.
			return AddCardRequest3(mask, birthday, cardNumber, firstName, lastName, phoneNumber)
		}

		override fun serialize(encoder: Encoder, value: AddCardRequest3) {
			val desc = descriptor
			val composite = encoder.beginStructure(desc)
			composite.encodeStringElement(desc, 0, value.birthday)
			composite.encodeStringElement(desc, 1, value.cardNumber)
			composite.encodeStringElement(desc, 2, value.firstName)
			composite.encodeStringElement(desc, 3, value.lastName)
			composite.encodeStringElement(desc, 4, value.phoneNumber)
			composite.endStructure(desc)
		}

        override fun typeParametersSerializers(): Array<KSerializer<*>> = SdkUtils4.DEFAULT_TYPE_SERIALIZERS
    }
}
