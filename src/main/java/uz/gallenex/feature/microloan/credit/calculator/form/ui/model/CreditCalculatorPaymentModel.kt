/*
 * Pairs a payment section (date and amount titles plus a list of payment plans) with a list of
 * table rows.
 */
package uz.gallenex.feature.microloan.credit.calculator.form.ui.model

import androidx.compose.runtime.Stable
import uz.myid.android.sdk.GD3
import uz.myid.android.sdk.yF4

@Stable
data class CreditCalculatorPaymentModel(
    val paymentModel: PaymentModel,
    val tableRowModels: List<yF4>,
) {

    data class PaymentModel(
        val dateTitle: String,
        val amountTitle: String,
        val paymentPlans: List<GD3>,
    )
}
