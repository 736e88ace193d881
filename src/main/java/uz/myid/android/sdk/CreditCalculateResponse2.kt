/*
 * Serializable credit calculation result with debt, amount, cashback and percent figures, plus the
 * payment period read from the JSON key period.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.credit.calculator.form.data.dataSource.response.calculate.CreditCalculateResponse")
data class CreditCalculateResponse(
    val allDebt: CreditAmount,
    val amount: CreditAmount,
    val cashback: CreditAmount,
    val mainDebt: CreditAmount,
    val percent: CreditAmount,
    @SerialName("period")
    val paymentPeriodModel: PaymentPeriodModel
)
