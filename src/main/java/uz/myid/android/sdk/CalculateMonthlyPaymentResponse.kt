/*
 * Serializable monthly payment result. Every field defaults to null, so any key may be missing
 * from the payload.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.credit.approved.form.data.dataSource.rest.respons.CalculateMonthlyPaymentResponse")
class CalculateMonthlyPaymentResponse(
    val monthlyPayment: Long? = null,
    val rate: String? = null,
    val term: Int? = null
)
