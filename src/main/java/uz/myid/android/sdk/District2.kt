/*
 * District response model with a fixed serial name; every field is optional and defaults to null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.delivery.detail.data.rest.response.District")
data class District2(
    val id: String? = null,
    val name: String? = null,
    val pickUpPoint: String? = null,
    val printRegion: Int? = null
): ResponseModel
