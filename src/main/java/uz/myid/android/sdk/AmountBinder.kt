package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount

class AmountBinder(
    private val binding: AmountViewBinding
) : ModelBinder {
    /**
     * Null until the first bind, so the first bind always writes the text.
     */
    private var lastAmount: Amount? = null

    override fun bind(model: Any) {
        // Fails with ClassCastException for any model that is not a DepositWithdrawUiState.
        val stateUI = model as DepositWithdrawUiState
        val newAmount = Amount(
            stateUI.amount,
            stateUI.currency
        )
        val oldAmount = lastAmount
        lastAmount = newAmount
        // Skips setText when the amount is unchanged, so repeated binds do not overwrite the field
        // or disturb its cursor.
        if (oldAmount == null || newAmount != oldAmount) {
            binding.amountText.setText(AmountFormatter.format(newAmount))
        }
    }
}
