/*
 * Picks whichever of the user's cards and UZS wallets has the largest amount, sends it as the
 * selected sender and then loads transfer details for it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.wallet.CurrencyWalletFilter

suspend fun fetchSenderCard(executor: SendingViewModel) {
    coroutineScope {
        // Each async is awaited at once, so the wallet query starts only after the cards finish;
        // any non-Success result becomes an empty list.
        val cardsDeferred = async {
            executor.cardManager.getFilteredCards(
                SdkUtils3.createDefaultCardFilter()
            )
        }.await()
        val cards = (cardsDeferred as? CardLoadResult.Success)?.value ?: emptyList()
        val walletsDeferred = async {
            executor.walletManager.getWalletsByCurrency(
                CurrencyWalletFilter(
                    BuilderUtils.singleList(Currency.UZS)
                )
            )
        }.await()
        val wallets=(walletsDeferred as? CardLoadResult.Success)?.value ?: emptyList()

        val allCards = wallets + cards
        // maxByOrNull keeps the first maximum, so a wallet and a card both at 500 select the
        // wallet, which is listed first; no entries means nothing is sent.
        val selected = allCards.maxByOrNull { it.amount.value }
        if (selected != null) {
            executor.sendEffect(SendingEffect.SenderSelected(selected))
            executor.loadTransferDetails(selected)
        }
    }
}
