/*
 * Writes the preview state's total amount into the owner's amount text, but only when it differs
 * from the previously rendered amount.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments.Amount

class AmountBinder2(
    private val owner: ChequeFragment
): ModelObserver {
    private var lastAmount: Amount? = null

    override fun render(model: Any) {
        // The model must be a PreviewState, or this cast throws.
        val current = (model as PreviewState).totalAmount
        val old = lastAmount
        lastAmount = current
        if (old == null || current != old) {
            owner.binding.amountText.text = current.formatAmount()
        }
    }
}
