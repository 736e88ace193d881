/*
 * Serializable value holding a loan amount, period, product id and rate under a fixed serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.credit.calculator.form.data.dataSource.request.CreditCalculatorRequest")
data class CreditCalculatorRequest(
    val amount: Long,
    val period: String,
    val productId: Long,
    val rate: String
)
