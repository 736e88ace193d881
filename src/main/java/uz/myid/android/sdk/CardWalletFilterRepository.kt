/*
 * Contract for filtering cards and wallets with a CardFilter and WalletFilter, and for fetching
 * cards from a CardRequest.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.wallet.WalletFilter

interface CardWalletFilterRepository {
    fun filterCardsAndWallets(
        cardFilter: CardFilter,
        walletFilter: WalletFilter,
    ): DataResult<*>

    fun fetchCards(cardRequest: CardRequest): DataResult<CardModel2>
}
