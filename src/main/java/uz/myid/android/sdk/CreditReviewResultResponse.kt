/*
 * Serializable credit review result. Its status is decoded by a custom serializer, and a missing
 * details field decodes to null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable
import uz.myid.android.sdk.ApplicationStatus as ApplicationStatus3
import uz.myid.android.sdk.RejectionReasonSerializer2 as RejectionReasonSerializer

@Serializable
data class CreditReviewResultResponse(
    val id: Long,
    @Serializable(with = RejectionReasonSerializer::class)
    val status: ApplicationStatus3,
    val statusName: String,
    val message: String,
    val details: List<CreditReviewResultComponent2>? = null,
)
