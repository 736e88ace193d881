/*
 * Passes the new amount to the calculator, then updates its disabled, amount-focus and loading
 * flags with false.
 */
package uz.myid.android.sdk

class AmountChangedAction(
    private val calc: DepositCalculatorFragment
) : (String) -> Unit {
    override fun invoke(value: String) {
        calc.updateAmount(value, null, null)
        calc.isDisabled.update(false)
        calc.isAmountFocused.update(false)
        calc.isLoading.update(false)
    }
}
