package uz.gallenex.retail.ui.main.fragments.payments.cashback.pay

import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.PayEffect
import uz.myid.android.sdk.PayState2
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.reduce

/**
 * Runs after a new sender is chosen: its balance, whether its currency may pay the check (only
 * sums may), whether it is a deposit account (a wallet), then the fee of [amount] again.
 */
class UpdateBalanceHolderCoroutine(
    private val amount: Double?,
    private val balanceHolder: Payable,
    private val viewModel: LegacyPayViewModel,
) : suspend (ContainerHolder<PayState2, PayEffect>) -> Unit {

    override suspend fun invoke(scope: ContainerHolder<PayState2, PayEffect>) {
        val balance = balanceHolder.amount
        scope.reduce {
            state.copy(
                receiverCurrencyBalance = balance,
                isAmountAllowedCurrency = balance.currency == Currency.UZS,
                isAmountDepositCurrency = balanceHolder is AbstractWallet,
            )
        }
        if (amount != null) viewModel.makeCalculation(amount)
    }
}
