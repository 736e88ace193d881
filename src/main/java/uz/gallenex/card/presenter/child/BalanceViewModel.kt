/*
 * Builds the lists for a card-and-wallet picker from one shared filter. categorySearch merges that
 * filter with the brand-grouped card stream into one flat list of cards and brand headers. wallets
 * re-subscribes to WalletManager whenever the filter changes. Both also apply an optional extra
 * selector read from SavedStateHandle, and both start from AllCards, the value filterState is
 * created with.
 */
package uz.gallenex.card.presenter.child

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brand.CardBrand
import cardflow.CardsByBrandFlow
import cardfilter.AcceptAllCards
import cardfilter.BrandPredicate
import cardfilter.CardPredicate
import cardfilter.CardQuery
import cardfilter.CardSelector
import cardfilter.DefaultCardFilter
import header.CardHeader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import manager.CardManager
import manager.WalletManager
import model.Card
import model.Currency
import model.Wallet
import resource.Resource
import resource.ResourceStatus
import text.ErrorDialog
import uz.anormobile.retail.R
import walletfilter.AcceptAllWallets
import walletfilter.WalletFilterChain
import walletfilter.WalletPredicate
import walletfilter.WalletQuery
import walletfilter.WalletSelector

class BalanceViewModel(
        cardManager: CardManager,
        private val walletManager: WalletManager,
        private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    sealed interface CardFilter {
        object AllCards : CardFilter
        object NoCards : CardFilter
        data class Brand(val brand: CardBrand) : CardFilter
    }

    private val filterState = MutableStateFlow<CardFilter>(CardFilter.AllCards)

    /**
     * Shared eagerly, so collection starts with the ViewModel and every categorySearch run sees
     * the latest card groups, beginning with Loading(Idle).
     */
    private val cards = CardsByBrandFlow(cardManager.cardsSource()).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Resource.Loading(ResourceStatus.Idle)
    )

    /**
     * Stays a cold flow: each collector runs its own combine, and a new list is built whenever
     * either the filter or the card source emits.
     */
    val categorySearch =
            combine(
                    filterState, cards
            ) { filter, source ->
                val onCondition = when (filter) {
                    CardFilter.AllCards -> AcceptAllCards
                    CardFilter.NoCards -> RejectAllCards
                    is CardFilter.Brand -> BrandPredicate(filter.brand)
                }
                val defaultSelector = onCondition.combine(CardQuery(Currency.UZS))
                val branchFilter = savedStateHandle.get<CardSelector>("arg.card.filter") ?: AcceptAllCards
                // Cards are narrowed in this order: the filter's predicate with the UZS query,
                // then the saved-state selector (which accepts all cards when absent), then
                // DefaultCardFilter.
                val cardPredicate = defaultSelector.combine(branchFilter).combine(DefaultCardFilter())
                val cardHeader = source.map { cards ->
                    cards.flatMap { (brand, list) ->
                        val list = list.filter(cardPredicate)
                        // Each brand group is handled on its own: an empty group adds nothing, a
                        // single-brand filter adds bare cards, and otherwise a header goes first.
                        // Example: AllCards with two HUMO cards and no UZ_CARD cards gives [HUMO
                        // header, card, card].
                        when {
                            list.isEmpty() -> list
                            filter is CardFilter.Brand -> list
                            else -> {
                                val resource = when (brand) {
                                    CardBrand.HUMO -> R.string.humo_cards
                                    CardBrand.UZ_CARD -> R.string.uzcard_cards
                                    CardBrand.MASTER_CARD -> R.string.mastercard
                                }
                                list.toMutableList<Any>().apply {
                                    add(0, CardHeader(ErrorDialog.StringResource(resource, listOf())))
                                }
                            }
                        }
                    }

                }
                cardHeader
            }


    /**
     * transformLatest drops the previous wallet stream when the filter changes, so only the newest
     * query feeds this StateFlow.
     */
    val wallets:StateFlow<Resource<List<Wallet>>> = filterState.transformLatest { filter ->
        val isEmpty = filter == CardFilter.AllCards || filter == CardFilter.NoCards
        // Wallets pass the default selector only under AllCards or NoCards; picking a brand
        // rejects every wallet.
        val defaultSelector = when {
            isEmpty -> AcceptAllWallets
            else -> RejectAllWallets
        }
        val defaultFilter = defaultSelector.select(WalletQuery(Currency.UZS))
        val branchFilter = savedStateHandle.get<WalletSelector>("arg.wallet.filter") ?: AcceptAllWallets
        val walletFilter = WalletFilterChain(defaultFilter, branchFilter)
        // The first argument is true only for AllCards.
        emitAll(walletManager.wallets(filter == CardFilter.AllCards, walletFilter))
    }.stateIn(viewModelScope,
            SharingStarted.Eagerly,
            Resource.Loading(ResourceStatus.Idle))


    /**
     * Backs NoCards: every card fails, so every brand group is emptied and no headers are added.
     */
    private object RejectAllCards : CardPredicate {
        override fun invoke(card: Card): Boolean = false
    }

    private object RejectAllWallets : WalletPredicate {
        /**
         * select chains this predicate ahead of the given selector, and invoke returns false for
         * every wallet.
         */
        override fun select(query: WalletSelector): WalletFilterChain = WalletFilterChain(this, query)
        override fun invoke(wallet: Wallet): Boolean = false
    }

}
