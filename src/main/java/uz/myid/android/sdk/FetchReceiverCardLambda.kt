/*
 * Chooses a receiver from the user's cards and USD/UZS wallets and opens the action sheet for it.
 * Cards come from the card source through the SDK filter, and wallets come from the wallet
 * repository. A USD wallet is preferred. Without one, the USD wallet sheet is shown and the
 * largest card or wallet by amount is used. A rate update for the receiver is then launched on the
 * executor's scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter

private suspend fun CoroutineScope.fetchReceiverCard(executor: ConfirmationExecutor, keepAmount: Boolean) {
    // Each async is awaited at once, so the card and wallet loads run one after the other, and any
    // non-success result becomes an empty list.
    val receiverCards = async {
        val filter = SdkFeatureHelper.createCardFilter()
        when (val cardLoadResult = executor.cardSource.getFilteredCards(filter)) {
            is CardLoadResult.Success -> cardLoadResult.value
            else -> emptyList()
        }
    }.await()
    val wallets = async {
        val params = CurrencyWalletFilter(listOf(Currency.USD, Currency.UZS))
        when (val walletLoadResult = executor.walletRepository.getWalletsByCurrency(params)) {
            is CardLoadResult.Success -> walletLoadResult.value
            else -> emptyList()
        }
    }.await()
    // Only wallets whose amount is in USD count here. For example, USD 5 and USD 20 wallets give
    // the USD 20 one.
    val usdWallet = wallets.filter { it.amount.currency == Currency.USD }

    val receiver = if (usdWallet.isNotEmpty()) {
        usdWallet.maxByOrNull { it.amount.value }
    } else {
        // The cast needs the executor to be in ConfirmationState. keepAmount is copied into the
        // sheet model before it is dispatched.
        executor.dispatch(
            BottomSheetState.USDWalletSheet(
                (executor.state as ConfirmationState).openUSDWalletBottomSheetModel.copy(
                    keepAmount = keepAmount
                )
            )
        )
        (wallets + receiverCards).maxByOrNull { it.amount.value }
    }

    // If both lists are empty, receiver is null and nothing is dispatched or launched.
    receiver?.let {
        executor.dispatch(BottomSheetState.ActionSheet(it))
        executor.scope.launch { receiverRateUpdate(executor, it) }
    }
}
