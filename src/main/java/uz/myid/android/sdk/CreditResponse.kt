/*
 * Holds one credit as read through kotlinx.serialization, where each property's SerialName gives
 * its serialized key, so currency fills currencyCode and kredIdCB fills creditIdCb.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName is the name used to tell types apart in polymorphic serialization.
 */
@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.product.credit.response.CreditResponse")
data class CreditResponse(
    @SerialName("id") val id: Long,
    @SerialName("loanTarget") val loanTarget: String,
    @SerialName("currency") val currencyCode: String,
    @SerialName("nextLoanPaymentDate") val nextLoanPaymentDate: String,
    @SerialName("nextLoanPaymentSum") val nextLoanPaymentSum: Float,
    @SerialName("kredIdCB") val creditIdCb: String
)
