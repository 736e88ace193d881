/*
 * Routes StatusCallback results into AmountFragment's amount field, then shows it formatted and
 * notifies the fragment.
 */
package uz.myid.android.sdk

class AmountInputListener4(private val fragment: AmountFragment) : StatusCallback {
    override fun onSuccess() {
        fragment.amount = 0.0
        fragment.requireBinding().amountText.setText(formatAmountUzs(fragment.amount))
        fragment.onAmountChanged()
    }

    override fun onError(text: String) {
        if (text.isNotEmpty()) {
            // Spaces are stripped and the value is scaled by 100, so "1 500" stores 150000.0;
            // non-numeric text throws NumberFormatException.
            fragment.amount = (text.replace(" ", "")).toDouble() * 100
            fragment.onAmountChanged()
            fragment.requireBinding().amountText.setText(formatAmountUzs(fragment.amount))
        }
    }
}
