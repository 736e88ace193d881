/*
 * Decoded reply to a payment creation request. Only idOrder is required; every URL, the result
 * text and the amount default to null when absent from the JSON.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.asia.pay.amount.input.impl.data.rest.response.CreatePaymentResponse")
class CreatePaymentResponse(
    val idOrder: Int,
    val paymentUrl: String? = null,
    val successUrl: String? = null,
    val failUrl: String? = null,
    val backUrl: String? = null,
    val result: String? = null,
    val amount: Double? = null,
)
