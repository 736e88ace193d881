/*
 * Builds the list of foreign-currency cards and wallets shown on a page. filterResult merges the
 * card and wallet streams from the two repositories. It keeps only items that pass the reverse of
 * the UZS currency filter, plus any filters passed in through saved state. pageItems then narrows
 * that merged list to the current selection and groups it by currency. selection is a state flow
 * that updatePageFilter changes, and every new value re-runs the pageItems combine. filterResult
 * is shared eagerly in viewModelScope, so it starts collecting from the repositories as soon as
 * the view model exists.
 */
package uz.gallenex.legacy.card.presenter.child

import androidx.lifecycle.ViewModel
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.ActiveCardFilter
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.card.CardFilterFactory
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.api.filter.card.EmptyCardFilter
import uz.gallenex.legacy.card.api.filter.wallet.CurrencyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.EmptyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilterFactory
import uz.myid.android.sdk.CardRepository2
import kotlinx.coroutines.Dispatchers
import uz.myid.android.sdk.FetchState
import kotlinx.coroutines.flow.Flow
import uz.myid.android.sdk.HistoryListItem
import uz.myid.android.sdk.Payable
import uz.myid.android.sdk.Result3
import uz.myid.android.sdk.SavedStateHandle
import kotlinx.coroutines.flow.SharingStarted
import uz.myid.android.sdk.WalletRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/**
 * The repositories are used only while filterResult is being built, so they are not kept as
 * fields.
 */
internal class ForeignCurrencyViewModel(
    cardManager: CardRepository2,
    walletManager: WalletRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    lateinit var cards: Flow<Result3<List<AbstractCard>>>

    lateinit var wallets: Flow<Result3<List<AbstractWallet>>>

    /**
     * Which items the page shows.
     */
    sealed interface Selector {
        object All : Selector

        object WalletsOnly : Selector

        data class Currency(val currency: uz.gallenex.legacy.card.api.base.Currency) : Selector
    }

    /**
     * The selection starts at All, so the first page shows every item under currency headers.
     */
    val selection =
        MutableStateFlow<Selector>(Selector.All)

    /** A tab was picked: the page shows what [selector] selects. */
    fun updatePageFilter(selector: Selector) {
        // UpdatePageFilterCollector applies the change inside a coroutine launched in
        // viewModelScope, so the update is cancelled along with the view model.
        viewModelScope.launch(block = UpdatePageFilterCollector(this, selector))
    }

    /**
     * This is recomputed whenever either repository emits, and the filters are rebuilt each time,
     * so they always read the current saved-state arguments.
     */
    val filterResult =
        combine(
            cardManager.getCardsState(true),
            walletManager.walletsFlow(true)
        ) { cardsResult: Result3<List<AbstractCard>>, walletsResult: Result3<List<AbstractWallet>> ->
            val walletFilter =
                WalletFilterFactory.createReverseFilter(CurrencyWalletFilter(Currency.UZS))
                    .and(savedStateHandle.get<WalletFilter>("arg.wallet.filter") ?: EmptyWalletFilter)
            // Cards must also pass ActiveCardFilter, and if the "arg.card.filter" argument is
            // absent, EmptyCardFilter takes its place.
            val cardFilter =
                CardFilterFactory.createReverseFilter(CurrencyCardFilter(Currency.UZS))
                    .and(ActiveCardFilter())
                    .and(savedStateHandle.get<CardFilter>("arg.card.filter") ?: EmptyCardFilter)
            // A source counts as ready only when it holds Result3.Data, and any other state is
            // treated as not loaded.
            val isCardStateReady = cardsResult is Result3.Data
            val isWalletStateReady = walletsResult is Result3.Data
            val bothReady = isCardStateReady && isWalletStateReady

            when {
                bothReady -> {
                    val filteredCards = cardsResult.value.filter(cardFilter)
                    val filteredWallets = walletsResult.value.filter(walletFilter)
                    // Wallets come before cards, and the combined result carries the cards' origin
                    // rather than the wallets'.
                    Result3.Data(
                        filteredWallets + filteredCards,
                        cardsResult.origin
                    )
                }

                // If only one side has data, the page shows that side alone instead of waiting for
                // the other.
                isCardStateReady -> {
                    Result3.Data(cardsResult.value.filter(cardFilter), cardsResult.origin)
                }

                isWalletStateReady -> Result3.Data(
                    walletsResult.value.filter(walletFilter),
                    walletsResult.origin
                )

                else -> {
                    // When neither side has data, the result reports loading with the cards'
                    // origin.
                    Result3.Loading(cardsResult.origin)
                }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Result3.Loading(FetchState.IdleFetch))

    /**
     * Items for the current selection, grouped by currency.
     */
    val pageItems =
        combine(selection, filterResult) { selector, source ->
            val walletOnlyFilter: WalletFilter = when (selector) {
                // All and WalletsOnly keep every wallet, and they differ only in the card filter
                // below.
                Selector.All -> EmptyWalletFilter
                Selector.WalletsOnly -> EmptyWalletFilter
                is Selector.Currency -> CurrencyWalletFilter(
                    selector.currency
                )
            }
            // ActiveCardFilter is applied again here, so inactive cards stay hidden whatever the
            // selector is.
            val cardOnlyFilter =
                (when (selector) {
                        Selector.All -> EmptyCardFilter
                        // WalletsOnly removes every card through NoCards.
                        Selector.WalletsOnly -> NoCards
                        is Selector.Currency -> CurrencyCardFilter(
                            selector.currency
                        )
                    })
                    .and(ActiveCardFilter())
            // Items that are neither cards nor wallets are dropped before grouping.
            source.map { items ->
                items.filter { item: Any? ->
                    when (item) {
                        is AbstractCard -> cardOnlyFilter.invoke(item)
                        is AbstractWallet -> walletOnlyFilter.invoke(item)
                        else -> false
                    }
                }.groupBy { item: Any ->
                    if (item is Payable) {
                        // Because groupBy keeps keys in first-seen order, currency groups follow
                        // the order of the merged list.
                        item.amount.currency
                    } else {
                        // Any remaining item that is not Payable makes the flow fail with an
                        // IllegalStateException.
                        error("Unknown item type")
                    }
                }.flatMap { entry -> // Adding the currency labels to the list, if needed
                    val items =
                        if (selector == Selector.All || selector == Selector.WalletsOnly) {
                            // For example, under All, a USD wallet and a USD card become a header
                            // made from the currency name, followed by the wallet and then the
                            // card.
                            listOf(HistoryListItem(entry.key.name)) + entry.value
                        } else {
                            // A single-currency selection shows its items without a header.
                            entry.value
                        }
                    items
                }
            }
        }.flowOn(Dispatchers.Default)

    /**
     * Card filter that rejects every card.
     */
    @Parcelize
    private object NoCards : CardFilter {
        override fun invoke(it: AbstractCard): Boolean = false
    }
}
