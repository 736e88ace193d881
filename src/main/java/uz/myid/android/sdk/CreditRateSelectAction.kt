/*
 * Click handler for a credit rate option. It first selects the given rate, then requests that the
 * rate bottom sheet be dismissed, in that order.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorRateModelItem

internal class CreditRateSelectAction(
    private val onIntent: (CalculatorIntent) -> Unit,
    private val item: CreditCalculatorRateModelItem
) : Function0<Unit> {
    override fun invoke() {
        onIntent(CalculatorIntent.SelectCreditRate(item))
        onIntent(CalculatorIntent.CreditRateModalBottomSheetDismissRequest)
    }
}
