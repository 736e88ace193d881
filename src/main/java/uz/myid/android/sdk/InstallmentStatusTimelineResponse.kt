/*
 * Serializable installment status timeline payload with a title, a list of card statuses and
 * banner info; @SerialName fixes its serial name regardless of this class's package.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.status.timeline.data.datasource.response.InstallmentStatusTimelineResponse")
class InstallmentStatusTimelineResponse(
    val mainTitle: String,
    val statuses: List<InstallmentCardStatusResponse>,
    val bannerInfo: BannerInfoResponse
) : ApiResponse
