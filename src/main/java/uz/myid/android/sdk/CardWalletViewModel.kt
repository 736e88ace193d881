/*
 * Turns card and wallet filter changes into loaded-list events, and item clicks into choice or
 * dismissal effects. Actions arrive through handleAction: a Nothing filter answers at once with
 * empty lists, while any other filter launches a coroutine on the shared scope that fetches from
 * the card source or the wallet repository and emits the result when it returns. Intents arrive
 * through handleIntent, never load data and only emit effects.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.filter.card.NothingCardFilter
import uz.gallenex.common.card.manager.filter.wallet.NothingWalletFilter

class CardWalletViewModel(
    private val cardManager: CardSource,
    private val walletManager: WalletRepository2
) : BaseViewModel3<CardWalletAction, CardWalletIntent>() {

    override fun handleAction(action: CardWalletAction) {
        when (action) {
            is CardWalletAction.CardsFilterChanged -> {

                when (val filter = action.filter) {
                    is NothingCardFilter -> {
                        // The card source is skipped entirely, so no coroutine is launched for
                        // this filter.
                        emitEvent(WalletEvent.CardsLoaded(emptyList()))
                    }
                    else -> scope.launch {
                        emitEvent(WalletEvent.CardsLoaded(cardManager.getCards(filter)))
                    }
                }
            }

            is CardWalletAction.WalletsFilterChanged -> {
                when (action.filter) {
                    is NothingWalletFilter -> emitEvent(WalletEvent.WalletsLoaded(emptyList(), emptyList()))
                    else -> {
                        // Read before launching, so the fetch uses the forceRefresh value current
                        // when the action arrived, even if state changes while it runs.
                        val forceRefresh = currentState().forceRefresh
                        scope.launch {
                            val (wallets, cards) = walletManager.getWallets(forceRefresh, action.filter)
                            emitEvent(WalletEvent.WalletsLoaded(wallets, cards))
                        }
                    }
                }
            }
        }

    }

    override fun handleIntent(intent: CardWalletIntent) {
        when (intent) {
            is CardWalletIntent.ItemClicked -> {

                val item = intent.item
                // Cards are only chosen when active; other items are chosen directly
                if (item is AbstractCard) {
                    // An inactive card emits nothing, so the click is dropped; the flag is true
                    // for cards and false for any other item.
                    if (item.isActive()) {
                        emitEffect(CardWalletEffect.CardChosen(item, true))
                    }
                } else {
                    emitEffect(CardWalletEffect.CardChosen(item, false))
                }
            }

            CardWalletIntent.Dismiss -> {
                emitEffect(CardWalletEffect.Dismissed)
            }
        }
    }

}
