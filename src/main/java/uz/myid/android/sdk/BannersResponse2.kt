/*
 * Serializable banner-list response; the JSON key response fills the nullable banners, and
 * totalCount is required.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.banners.response.BannersResponse")
class BannersResponse2(
    @SerialName("response") val banners: List<ResultValue>?,
    val totalCount: Long
)
