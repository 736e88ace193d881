/*
 * Chooses a default sender for the transfer input. It sets the bottom-sheet flag, loads cards and
 * then UZS and USD wallets, and picks the item with the largest amount. It hands that item to the
 * view model as payload and monthly-limit source, then starts the sender-selected flow.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter
import uz.gallenex.common.card.manager.base.Currency

class FetchSenderCardCoroutine(val executor: UptSendingInputViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        executor.onAction(BottomSheetAction.Flag(true))

        // Each async is awaited at once, so the wallet request starts only after the card request
        // ends.
        val cardResponse = scope.async { fetchCards() }.await()
        // A result that is not Success counts as no cards and does not stop the flow.
        val cards = if (cardResponse is CallResult.Success) cardResponse.data as List<AmountHolder> else emptyList()

        val walletResponse = scope.async { fetchWallets() }.await()
        val wallets = if (walletResponse is CallResult.Success) walletResponse.data as List<AmountHolder> else emptyList()

        // The sender is the wallet or card with the largest amount
        val source = (wallets + cards).maxByOrNull { it.amount.value }

        // Source is null only when both lists are empty, and then no payload or follow-up is sent.
        if (source != null) {
            executor.onAction(BottomSheetAction.Payload(source))
            executor.updateMonthlyLimit(source)
            // This runs on the view model's own scope, so invoke returns without waiting for it.
            executor.scope.launch { SenderCardSelectedCoroutine(executor, false).invoke(this) }
        }
    }

    private suspend fun fetchCards() =
        executor.cardManager.getFilteredCards(CardFilters.defaultFilter())

    private suspend fun fetchWallets() =
        executor.walletManager.observeFilteredWallets(
            CurrencyWalletFilter(listOf(Currency.UZS, Currency.USD))
        )
}
