package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
internal data class CreditReviewResultResponse(
    val id: Long,
    @Serializable(with = RejectionReasonSerializer::class)
    val status: ApplicationStatus3,
    val statusName: String,
    val message: String,
    val details: List<@Serializable(with = ComponentDeserializer2::class) CreditReviewResultComponent2>? = null,
)
