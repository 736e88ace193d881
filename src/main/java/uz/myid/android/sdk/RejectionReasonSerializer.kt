/*
 * Writes an ApplicationStatus3 as its constant name and reads a string back, mapping six known
 * values to their constants and anything else to UNKNOWN.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object RejectionReasonSerializer : KSerializer<ApplicationStatus3> {
    /**
     * Described as a primitive string named after the enum's simple class name.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = ApplicationStatus3::class.java.simpleName,
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): ApplicationStatus3 {
        // Matching is exact and case-sensitive, so "rejected" decodes to UNKNOWN.
        return when(decoder.decodeString()){
            "INCORRECT_PASSPORT_DETAILS" -> ApplicationStatus3.INCORRECT_PASSPORT_DETAILS
            "REJECTED_FROM_SCORING" -> ApplicationStatus3.REJECTED_FROM_SCORING
            "ELMA_OFFERED" -> ApplicationStatus3.ELMA_OFFERED
            "TEMPORARY_PROBLEMS" -> ApplicationStatus3.TEMPORARY_PROBLEMS
            "REJECTED" -> ApplicationStatus3.REJECTED
            "REGISTRATION" -> ApplicationStatus3.REGISTRATION
            else -> ApplicationStatus3.UNKNOWN
        }
    }

    override fun serialize(encoder: Encoder, value: ApplicationStatus3) {
        // A written "UNKNOWN" falls into the else branch on reading and comes back as UNKNOWN.
        encoder.encodeString(value.name)
    }
}
