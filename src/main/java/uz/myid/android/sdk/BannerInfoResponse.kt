/*
 * Serializable API response with a banner's title, description and image URL, all required, under
 * a fixed serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.status.timeline.data.datasource.response.BannerInfoResponse")
class BannerInfoResponse(
    val title: String,
    val description: String,
    val imageUrl: String
) : ApiResponse
