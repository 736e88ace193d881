/*
 * Serializable payment commission response; every field is nullable and defaults to null, so a
 * missing key decodes as null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.payments.pay.data.rest.response.PayCommissionResponse")
data class PayCommissionResponse(val amount: Long? = null, val currency: Int? = null, val agentTranId: String? = null, val monthlyPayments: List<MonthlyPayment2>? = null) : ApiResponse
