/*
 * Holds an immutable snapshot of cashback screen state: separate loading flags for the wallet,
 * receiver balance and transaction requests, the wallet and receiver (both null by default), the
 * amount (zero UZS by default) and an all-amount sub-state; changes are made through copy.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.Amount
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet

data class CashbackState(
    val isLoadingCashbackWallet: Boolean = false,
    val isLoadingReceiverBalance: Boolean = false,
    val isLoadingTransaction: Boolean = false,
    val cashbackWallet: CashbackWallet? = null,
    val receiverBalanceHolder: Payable? = null,
    val amount: Amount = Amount(0L, Currency.UZS),
    val allAmount: AllAmountState = AllAmountState()
) {
    /**
     * Replaces the generated toString so the text starts with State( rather than CashbackState(,
     * while still listing every property in declaration order.
     */
    override fun toString(): String =
        "State(isLoadingCashbackWallet=$isLoadingCashbackWallet, isLoadingReceiverBalance=$isLoadingReceiverBalance, isLoadingTransaction=$isLoadingTransaction, cashbackWallet=$cashbackWallet, receiverBalanceHolder=$receiverBalanceHolder, amount=$amount, allAmount=$allAmount)"
}
