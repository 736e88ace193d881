package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uz.gallenex.core.network.model.details.LocalizedMessageResponse

/**
 * Merchant response DTO.
 *
 * @param merchantId Merchant ID.
 * @param logo Merchant logo.
 * @param name Merchant localized name.
 * @param percentage Optional merchant percentage.
 */
@Serializable
@SerialName("uz.gallenex.feature.myhome.merchants.data.rest.response.MerchantResponse")
internal data class MerchantResponse(
    @SerialName("id") val merchantId: Long,
    val logo: String,
    val name: LocalizedMessageResponse,
    val percentage: String?,
)
