/*
 * Feeds the amount field's text into the transfer view model: success resets the amount to zero,
 * and error text sets it.
 */
package uz.myid.android.sdk

class CostInputListener(private val presenter: InternationalTransferFragment) : StatusCallback {
    override fun onSuccess() {
        presenter.getViewModel().setAmount(0.0)
    }

    override fun onError(text: String) {
        Logger3.composite.logInfo("costEditText: $text")

        if (!text.isBlank()) {
            // Blank text leaves the amount unchanged, while text that does not parse as a number
            // after unformatting sets it to 0.0.
            presenter.getViewModel().setAmount(AmountFormatter.unformat(text).toDoubleOrNull() ?: 0.0)
        }
    }
}
