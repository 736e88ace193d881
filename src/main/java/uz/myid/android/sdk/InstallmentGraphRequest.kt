/*
 * Serializable request carrying a creditId and an nciClientId, with a serializer that writes both
 * as strings and rebuilds the object. Decoding collects each field into a local and records it in
 * a bit mask. The mask-taking constructor then rejects the result unless both bits are set. The
 * descriptor built in the serializer's init fixes the element names and their indices 0 and 1,
 * which serialize, deserialize and childSerializers all rely on.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class InstallmentGraphRequest {
    val creditId: String
    val nciClientId: String

    @PluginGenerated
    constructor(seen: Int, creditId: String?, nciClientId: String?) {
        // Bit 1 marks creditId and bit 2 marks nciClientId. For example, seen = 1 leaves 1 and 3
        // unequal, so the missing nciClientId is reported before the non-null assertions below
        // run.
        if (3 != (seen and 3)) {
            // Always throws: a required field is missing.
            SerialErrors.throwMissingFields(seen, 3, InstallmentGraphRequestSerializer.descriptor)
            // This line is unreachable after the call above; it only tells the compiler that the
            // branch cannot fall through to the assignments.
            throw NullPointerException()
        }
        this.creditId = creditId!!
        this.nciClientId = nciClientId!!
    }

    constructor(creditId: String, nciClientId: String) {
        this.creditId = creditId
        this.nciClientId = nciClientId
    }

    companion object {
        fun serializer(): KSerializer<InstallmentGraphRequest> {
            return InstallmentGraphRequestSerializer
        }
    }

    @PluginGenerated
    object InstallmentGraphRequestSerializer : TypedSerializer<InstallmentGraphRequest> {
        override val descriptor: DataDescriptor
        override fun serialize(encoder: Sf1, value: Any) {
            val request = (value as InstallmentGraphRequest)
            val compositeEncoder = encoder.b(descriptor)
            compositeEncoder.writeString(descriptor, 0, request.creditId)
            compositeEncoder.writeString(descriptor, 1, request.nciClientId)
            compositeEncoder.end(descriptor)
        }
        override fun deserialize(decoder: Decoder2): InstallmentGraphRequest {
            val beginDecodedInstallmentGraphRequest = decoder.begin(descriptor)
            var helperFlag = true
            var seenMask = 0
            var creditIdHelperVal: String? = null
            var nciClientIdHelperVal: String? = null
            // Fields may arrive in any order or repeat. A repeated index overwrites the earlier
            // value and sets the same bit again.
            while (helperFlag) {
                when (val elementIndex =
                    beginDecodedInstallmentGraphRequest.nextIndex(descriptor)) {
                    0 -> {
                        creditIdHelperVal = beginDecodedInstallmentGraphRequest.readString(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        nciClientIdHelperVal = beginDecodedInstallmentGraphRequest.readString(
                            descriptor,
                            1
                        )
                        seenMask = seenMask or 2
                    }
                    -1 -> {
                        helperFlag = false
                    }
                    else -> throw UnknownFieldIndexException(elementIndex)
                }
            }
            beginDecodedInstallmentGraphRequest.end(descriptor)
            // Validation of seenMask happens in that constructor, not here, so a partial payload
            // fails only after end has been called.
            return InstallmentGraphRequest(
                seenMask,
                creditIdHelperVal,
                nciClientIdHelperVal,
            )
        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = SdkUtils4.emptyArray
        init {
            val serialDataDescriptor = rK3(
                "uz.gallenex.feature.installment.main.data.request.InstallmentGraphRequest",
                this,
                2
            )
            serialDataDescriptor.l("creditId", false)
            serialDataDescriptor.l("nciClientId", false)
            descriptor = serialDataDescriptor
        }
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf<KSerializer<*>>(StringAsStringSerializer, StringAsStringSerializer)
    }
}
