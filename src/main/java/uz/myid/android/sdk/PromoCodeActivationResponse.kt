/*
 * Holds the id returned on promo code activation, registered under a full polymorphic type name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.terms.data.datasource.rest.response.PromoCodeActivationResponse")
class PromoCodeActivationResponse(
    @SerialName("id")
    val id: Long,
) : ApiResponse
