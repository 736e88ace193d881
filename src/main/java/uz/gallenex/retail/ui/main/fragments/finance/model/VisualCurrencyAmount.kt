/*
 * Holds a currency with a running amount that starts at 0.0 and grows with each updateAmount call.
 */
package uz.gallenex.retail.ui.main.fragments.finance.model

data class VisualCurrencyAmount(
    val currency: String,
    var amount: Double = 0.0
) {

    fun updateAmount(amount: Double) {
        // Adds instead of replacing: starting from 0.0, calls with 2.5 then 1.5 leave 4.0.
        this.amount += amount
    }
}
