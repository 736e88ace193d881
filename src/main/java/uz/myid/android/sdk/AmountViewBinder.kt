/*
 * Writes the formatted amount from each DepositWithdrawUiState into amountText, skipping the write
 * when it equals the previous one.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount

    class AmountViewBinder(val binding: DepositWithdrawBinding) : ModelObserver {
        var lastAmount: Amount? = null

        override fun accept(model: Any) {
            val state = model as DepositWithdrawUiState
            val amount = state.amount
            val prevAmount = lastAmount
            lastAmount = amount

            // The first model always writes, since lastAmount starts null.
            if (prevAmount == null || amount != prevAmount) {
                binding.amountText.text = AmountFormatter.format(amount)
            }
        }
    }
