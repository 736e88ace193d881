/*
 * Shows a transfer state's total amount in the amount field as currency text, and rewrites the
 * text only when the amount differs from the previous bind.
 */
package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.api.models.Arguments.Amount

class AmountTextBinder(val binding: TransferAmountBinding) : ModelBinder {
    var lastAmount: Amount? = null

    override fun bind(model: Any) {
        model as TransferState

        val newAmount = model.totalAmount

        val currentLastAmount = lastAmount
        lastAmount = newAmount

        // The first bind always writes, because no earlier amount is stored yet.
        if (currentLastAmount == null || newAmount != currentLastAmount) {
            with (binding) {
                amountText
                    .setText(
                        formatCurrencyAmount(newAmount.value, newAmount.currency).toString()
                    )
            }
        }
    }
}
