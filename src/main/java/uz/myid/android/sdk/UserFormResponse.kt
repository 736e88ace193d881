/*
 * Serializable response wrapping a nullable list of form field nodes. Its serializer writes and
 * reads that list through the shared item serializer at index 0. Although the list may be null,
 * the element is registered as required, so decoding fails unless the payload contains the data
 * key, even when its value is null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class UserFormResponse {
    val data: List<FormFieldNode>?

    @PluginGenerated
    constructor(seen: Int, data: List<FormFieldNode>?) {
        // Only bit 1 exists. seen = 0 means the data element never appeared and triggers the
        // missing-field error.
        if (1 != (seen and 1)) {
            // Always throws: a required field is missing.
            SerialErrors.throwMissingFields(seen, 1, UserFormResponseSerializer.descriptor)
            throw NullPointerException()
        }
        this.data = data
    }

    companion object {
        /**
         * Built once from FormFieldNodeSerializer and shared by serialize, deserialize and
         * childSerializers, so all three handle the list the same way.
         */
        @JvmField
        val itemSerializers: Array<KSerializer<Any?>> = arrayOf(
            IE(FormFieldNode.FormFieldNodeSerializer)
        )

        fun serializer(): KSerializer<UserFormResponse> {
            return UserFormResponseSerializer
        }
    }

    @PluginGenerated
    object UserFormResponseSerializer : TypedSerializer<UserFormResponse> {
        override val descriptor: DataDescriptor
        override fun serialize(encoder: Sf1, value: Any) {
            val response = (value as UserFormResponse)
            val composite = encoder.b(descriptor)
            composite.writeElement(descriptor, 0, UserFormResponse.itemSerializers[0], response.data)
            composite.end(descriptor)
        }
        override fun deserialize(decoder: Decoder2): UserFormResponse {
            var helperFlag = 1
            var dataSetterHelperFlag1 = 0
            var dataHelperVal1: List<FormFieldNode>? =
                null

            val beginDecodedUserFormResponse = decoder.begin(descriptor)
            while (helperFlag != 0) {
                when (val elementIndex = beginDecodedUserFormResponse.nextIndex(descriptor)) {
                    0 -> {
                        // A repeated data element replaces the earlier list. The flag is simply
                        // set to 1 because there is only one field.
                        dataHelperVal1 = beginDecodedUserFormResponse.readElement(
                            descriptor,
                            0,
                            UserFormResponse.itemSerializers[0],
                            dataHelperVal1,
                        ) as List<FormFieldNode>?
                        dataSetterHelperFlag1 = 1
                    }
                    -1 -> {
                        helperFlag = 0
                    }
                    else -> throw UnknownFieldIndexException(elementIndex)
                }
            }
            beginDecodedUserFormResponse.end(descriptor)
            return UserFormResponse(dataSetterHelperFlag1, dataHelperVal1)
        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = SdkUtils4.emptyArray
        init {
            // Declares one element, data, at index 0, which the index used in serialize and
            // deserialize must match.
            val serialDataDescriptor = rK3(
                "uz.gallenex.feature.microloan.user.data.form.data.rest.response.UserFormResponse",
                this,
                1
            )
            serialDataDescriptor.l("data", false)
            descriptor = serialDataDescriptor
        }

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf<KSerializer<*>>(SerializerWrappers.b(UserFormResponse.itemSerializers[0]))
    }
}
