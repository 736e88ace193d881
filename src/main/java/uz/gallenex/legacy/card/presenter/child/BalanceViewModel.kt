/*
 * Builds the card and wallet lists shown for the selected brand tab. Cards are fetched once into a
 * brand-grouped map held in cardsFlow. cardsState recombines that map with selectionState whenever
 * either changes, filtering the cards and inserting brand headers. Wallets are requested again
 * from the wallet repository on every new selection. Both card and wallet filters add a UZS
 * currency check and an optional filter read from the SavedStateHandle.
 */
package uz.gallenex.legacy.card.presenter.child

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.card.api.filter.card.ActiveCardFilter
import uz.gallenex.legacy.card.api.filter.card.BrandCardFilter
import uz.gallenex.legacy.card.api.filter.card.CardFilter
import uz.gallenex.legacy.card.api.filter.card.CurrencyCardFilter
import uz.gallenex.legacy.card.api.filter.card.EmptyCardFilter
import uz.gallenex.legacy.card.api.filter.wallet.CurrencyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.EmptyWalletFilter
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.anormobile.retail.R
import uz.myid.android.sdk.CardBrand
import uz.myid.android.sdk.CardPredicate
import uz.myid.android.sdk.CardRepository2
import uz.myid.android.sdk.FetchState
import uz.myid.android.sdk.HistoryListItem
import uz.myid.android.sdk.ResText
import uz.myid.android.sdk.WalletFlow2 as ResponseFlow
import uz.myid.android.sdk.Result3
import uz.myid.android.sdk.WalletFilterPredicate
import uz.myid.android.sdk.WalletRepository
import kotlinx.coroutines.flow.map

internal class BalanceViewModel(
    cardManager: CardRepository2,
    private val walletManager: WalletRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Starts at NoSelection, which lists every brand with headers plus wallets. StateFlow skips a
     * value equal to the current one, so reselecting the same brand recomputes neither list.
     */
    val selectionState: MutableStateFlow<Selection> = MutableStateFlow(Selection.NoSelection)

    /** A brand tab was picked: the lists show that brand's cards (see [updateBrand]). */
    fun updateBrand(selection: Selection) {
        // Runs the two-argument updateBrand in viewModelScope, so it is cancelled when the view
        // model is cleared.
        viewModelScope.launch { updateBrand(this@BalanceViewModel, selection) }
    }

    /**
     * Shared eagerly, so the forced fetch starts when the view model is created rather than on
     * first collection. Until the first state arrives, collectors see Loading(IdleFetch).
     */
    val cardsFlow =
        cardManager
            .getCardsState(force = true)
            .map { state -> state.map { cards -> cardsByBrand(cards) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Result3.Loading(FetchState.IdleFetch))

    /**
     * Not cached with stateIn: each collector runs its own combine, which reruns cardsFlowFor
     * whenever the selection or the grouped cards emit.
     */
    val cardsState = combine(selectionState, cardsFlow, ::cardsFlowFor)

    /** The cards of each brand that has any, in the brands' order. */
    private fun cardsByBrand(cards: List<AbstractCard>): Map<CardBrand, List<AbstractCard>> =
        CardBrand.values().associateWith { brand -> cards.filter(BrandCardFilter(brand)) }
            .filterValues { it.isNotEmpty() }

    /**
     * flatMapLatest cancels the previous selection's wallet flow, so only the latest selection's
     * wallets reach walletsFlow.
     */
    val walletsFlow = selectionState
        .flatMapLatest(::walletsFlowFor)
        .stateIn(viewModelScope, SharingStarted.Eagerly, Result3.Loading(FetchState.IdleFetch))

    /** The wallets the page lists (see [walletsFlow]). */
    val walletsState get() = walletsFlow

    private fun cardsFlowFor(selection: Selection, raw: Result3<Map<CardBrand, List<AbstractCard>>>): Result3<ArrayList<Any>> {
        // AllSelection rejects every card, NoSelection applies no brand restriction, and a brand
        // tab keeps only that brand.
        val baseCardFilter = when (selection) {
            is Selection.BrandSelection -> BrandCardFilter(selection.brand)
            Selection.AllSelection -> RejectAllCardFilter
            Selection.NoSelection -> EmptyCardFilter
        }

        // The saved filter under "arg.card.filter" is read on every call, falling back to
        // EmptyCardFilter when absent.
        val displayFilter = baseCardFilter
            .and(CurrencyCardFilter(Currency.UZS))
            .and(savedStateHandle.get<CardFilter>("arg.card.filter") ?: EmptyCardFilter)
            .and(ActiveCardFilter())

        return raw.map { cardsMap ->
            val destination = arrayListOf<Any>()

            // associateWith and filterValues build linked maps, so groups come out in
            // CardBrand.values() order. Example: NoSelection with two UZS HUMO cards that pass the
            // filters and one UZ_CARD card that fails them gives [HUMO header, card, card], and
            // UZ_CARD adds nothing.
            cardsMap.forEach { (brand, cards) ->
                val filteredCards = arrayListOf<Any>()

                cards.forEach { item ->
                    if (displayFilter.invoke(item)) filteredCards.add(item)
                }

                var items: List<Any> = filteredCards

                // Brand header goes on top of each group unless a single brand is selected
                if (filteredCards.isNotEmpty() && selection !is Selection.BrandSelection) {
                    // This when is an expression and must cover every CardBrand, so a new brand
                    // needs a header string here.
                    val header = ResText(resId = when (brand) {
                        CardBrand.HUMO -> R.string.humo_cards
                        CardBrand.UZ_CARD -> R.string.uzcard_cards
                        CardBrand.MASTER_CARD -> R.string.mastercard
                    }).let(::HistoryListItem)

                    items = filteredCards.toMutableList().apply { add(0, header) }
                }

                items.toCollection(destination)
            }

            destination
        }
    }

    private fun walletsFlowFor(selection: Selection): ResponseFlow {
        // NoSelection and AllSelection allow every wallet, while any brand tab rejects all
        // wallets, leaving the wallet list empty.
        val baseWalletFilter = when (selection) {
            Selection.NoSelection -> EmptyWalletFilter
            Selection.AllSelection -> EmptyWalletFilter
            else -> RejectAllWalletFilter
        }

        // Same pattern as cards: a UZS currency check plus the optional saved "arg.wallet.filter",
        // defaulting to EmptyWalletFilter.
        val displayFilter = baseWalletFilter.createFilter(CurrencyWalletFilter(Currency.UZS))
            .createFilter(savedStateHandle.get<WalletFilter>("arg.wallet.filter") ?: EmptyWalletFilter)

        // The first argument is true only for NoSelection.
        return walletManager.walletsFlowFor(selection == Selection.NoSelection, displayFilter)
    }

    @Parcelize
    internal object RejectAllCardFilter : CardFilter {

        /**
         * Returns false for every card, which empties the card list under AllSelection.
         */
        override fun invoke(it: AbstractCard): Boolean = false
    }

    internal object RejectAllWalletFilter : WalletFilterPredicate {

        override fun invoke(it: AbstractWallet): Boolean = false
    }

    internal sealed interface Selection {

        object NoSelection : Selection

        object AllSelection : Selection

        class BrandSelection(val brand: CardBrand) : Selection {

            /**
             * Equality by brand lets StateFlow treat two BrandSelection instances of the same
             * brand as one value, so no new emission reaches combine or flatMapLatest.
             */
            override fun equals(other: Any?): Boolean {
                return if (other is BrandSelection) brand == other.brand else false
            }

            override fun hashCode(): Int {
                return brand.hashCode()
            }

            override fun toString(): String {
                return "Brand(brand=$brand)"
            }
        }
    }
}
