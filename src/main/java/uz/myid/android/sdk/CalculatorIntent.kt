/*
 * User actions the microloan calculator screen can send.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorRateModelItem

// Intent for Microloan Calculator
sealed interface CalculatorIntent {
    data object LoadCalculateForm : CalculatorIntent
    /**
     * The rate arrives as a raw String from the input, not as a parsed number.
     */
    data class ChangeCreditRate(val rate: String) : CalculatorIntent
    data class ChangeAmount(val amount: Long) : CalculatorIntent
    data object CalculateMonthlyPayment : CalculatorIntent
    /**
     * Carries the chosen month row as a MonthRateValue.
     */
    data class SelectMonth(val item: MonthRateValue) : CalculatorIntent
    data object CreditRateClick : CalculatorIntent
    /**
     * Picking an entry from the rate list; compare CreditRateClick, which only opens that list.
     */
    data class SelectCreditRate(val creditCalculatorRateModelItem: CreditCalculatorRateModelItem) : CalculatorIntent
    /**
     * Sent when the rate bottom sheet is dismissed without a selection being delivered through
     * this intent.
     */
    data object CreditRateModalBottomSheetDismissRequest : CalculatorIntent
    data object ProceedToCheckout : CalculatorIntent
    data object OnBecomeClientButtonClicked : CalculatorIntent
    data object ExitScreen : CalculatorIntent
    data object CloseUserRoleComponent : CalculatorIntent
}
