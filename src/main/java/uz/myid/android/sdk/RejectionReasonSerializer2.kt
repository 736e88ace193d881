/*
 * Maps ApplicationStatus to and from a string primitive, writing the constant's name and reading
 * through a fixed table of names.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RejectionReasonSerializer2 : KSerializer<ApplicationStatus> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(ApplicationStatus::class.qualifiedName ?: "", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ApplicationStatus {
        // Matching is exact, and unlisted strings decode to UNKNOWN instead of failing; for
        // example REJECTED maps to REJECTED, but rejected maps to UNKNOWN.
        return when (decoder.decodeString()) {
            "REGISTRATION" -> ApplicationStatus.REGISTRATION
            "TEMPORARY_PROBLEMS" -> ApplicationStatus.TEMPORARY_PROBLEMS
            "REJECTED_FROM_SCORING" -> ApplicationStatus.REJECTED_FROM_SCORING
            "INCORRECT_PASSPORT_DETAILS" -> ApplicationStatus.INCORRECT_PASSPORT_DETAILS
            "ELMA_OFFERED" -> ApplicationStatus.ELMA_OFFERED
            "REJECTED" -> ApplicationStatus.REJECTED
            else -> ApplicationStatus.UNKNOWN
        }
    }

    /**
     * Writes the constant's name, so any constant missing from the deserialize table reads back as
     * UNKNOWN.
     */
    override fun serialize(encoder: Encoder, value: ApplicationStatus) {
        encoder.encodeString(value.name)
    }
}
