/*
 * Reads and writes ContactSaveDetailsResponse with a hand-written kotlinx GeneratedSerializer. The
 * contacts list is read and written under the key "data", and the flag under "success". While
 * decoding, each element found sets one bit in a mask. The bit-mask constructor then requires both
 * bits before it builds the object, so the plain constructor only ever receives complete data.
 */
@file:OptIn(InternalSerializationApi::class)

package uz.myid.android.sdk

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import uz.gallenex.feature.contact.input.details.form.ui.model.ContactDetailsModel

@Serializable(with = ContactSaveDetailsResponse.ContactSaveDetailsSerializer::class)
internal class ContactSaveDetailsResponse(
    val contacts: List<ContactDetailsModel>,
    val success: Boolean,
) {

    companion object {
        /**
         * Index 0 holds the list serializer. Index 1 stays null because the Boolean is read and
         * written with the primitive element calls.
         */
        private val CHILD_SERIALIZERS: Array<out KSerializer<*>?> =
            arrayOf(
                ListSerializer(
                    ContactDetailsModel.serializer()
                ),
                null
            )
    }

    internal object ContactSaveDetailsSerializer :
        GeneratedSerializer<ContactSaveDetailsResponse> {

        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "uz.gallenex.feature.contact.input.details.form.data.rest.response.ContactSaveDetailsResponse",
                this,
                2
            ).apply {
                // Both elements are added as non-optional, and their order fixes the indexes used
                // in deserialize and serialize: 0 is data, 1 is success.
                addElement("data", false)
                addElement("success", false)
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> =
            EMPTY_SERIALIZER_ARRAY

        /**
         * Fills the null Boolean slot with BooleanSerializer, so the returned array has no nulls.
         * The !! relies on index 0 being set in the companion.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(CHILD_SERIALIZERS[0]!!, BooleanSerializer)

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ContactSaveDetailsResponse {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            var flags = 0
            var contacts: List<ContactDetailsModel>? = null
            var zVal = false

            var loop2 = true
            // Reads element indexes until the decoder returns -1. Keys may arrive in any order.
            // Any index other than 0 or 1 throws UnknownFieldException.
            while (loop2) {
                val p = composite.decodeElementIndex(descriptor)

                when (p) {
                    -1 -> loop2 = false
                    0 -> {
                        contacts =
                            composite.decodeSerializableElement(
                                descriptor,
                                0,
                                CHILD_SERIALIZERS[0] as KSerializer<List<ContactDetailsModel>>,
                                contacts
                            )
                        // Bit 1 marks contacts as seen and bit 2 marks success, so both together
                        // give a mask of 3.
                        flags = flags or 1
                    }
                    1 -> {
                        zVal = composite.decodeBooleanElement(descriptor, 1)
                        flags = flags or 2
                    }
                    else -> throw UnknownFieldException(p)
                }

            }

            composite.endStructure(descriptor)
            // Hands the seen mask to the bit-mask constructor, which checks it before the object
            // is built. Calling the primary constructor here would skip that check.
            return ContactSaveDetailsResponse(flags, contacts, zVal)
        }

        @Suppress("UNCHECKED_CAST")
        override fun serialize(encoder: Encoder, value: ContactSaveDetailsResponse) {
            val descriptor = descriptor
            val str = encoder.beginStructure(descriptor)

            // Both elements are always written, in index order, whatever the values are.
            str.encodeSerializableElement(
                descriptor,
                0,
                CHILD_SERIALIZERS[0] as KSerializer<List<ContactDetailsModel>>,
                value.contacts
            )
            str.encodeBooleanElement(descriptor, 1, value.success)
            str.endStructure(descriptor)
        }
    }

    /**
     * Builds the object only when c has both low bits set. For example, input with only "success"
     * gives c = 2. Since 2 and 3 is 2, not 3, throwMissingFieldException reports the absent "data"
     * element. When c is 3, contacts was decoded, so the !! holds.
     */
    constructor(
        c: Int,
        ordinal: List<ContactDetailsModel>?,
        fields: Boolean
    ) : this(
        if ((c and 3) == 3) ordinal!! else {
            throwMissingFieldException(c, 3, ContactSaveDetailsSerializer.descriptor)
            throw NullPointerException()
        },
        fields
    )
}
