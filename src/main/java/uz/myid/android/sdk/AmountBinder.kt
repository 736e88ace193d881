/*
 * Shows an amount in a text field. It builds an Amount from either a transfer state or a
 * deposit/withdraw state, and rewrites the text only when that Amount differs from the last one
 * bound.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

class AmountBinder(
    private val binding: AmountViewBinding
) : ModelBinder {
    private var lastAmount: Amount? = null

    override fun bind(model: Any) {
        // The card-to-card form binds its TransferState's amount; any other model must be a
        // DepositWithdrawUiState.
        val newAmount = if (model is TransferState) model.amount else (model as DepositWithdrawUiState).let { stateUI ->
            Amount(
                stateUI.amount,
                stateUI.currency
            )
        }
        val oldAmount = lastAmount
        lastAmount = newAmount
        // The null check makes the first bind always write text; after that, an equal amount skips
        // the redundant setText.
        if (oldAmount == null || newAmount != oldAmount) {
            binding.amountText.setText(AmountFormatter.format(newAmount))
        }
    }
}
