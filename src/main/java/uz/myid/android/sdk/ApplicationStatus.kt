/*
 * Lists the application status values, which are serialized through RejectionReasonSerializer2
 * instead of the default enum serializer.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable(with = RejectionReasonSerializer2::class)
enum class ApplicationStatus {
    REJECTED_FROM_SCORING, TEMPORARY_PROBLEMS, INCORRECT_PASSPORT_DETAILS, REJECTED, REGISTRATION,
    ELMA_OFFERED, UNKNOWN;
}
