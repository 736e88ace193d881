/*
 * Builds the coroutine that loads a wallet's cards. It dispatches SwitchOn, observes cards from
 * the card manager with EmptyCardFilter, and passes each emitted list through the CardFilter3
 * predicate. The result goes to CardItemMapperLambda, which sorts the cards, attaches any
 * CustomCardFilter rejection code and dispatches CardsLoaded with the items.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.filter.card.CustomCardFilter
import uz.gallenex.common.card.manager.filter.card.EmptyCardFilter
import uz.gallenex.feature.mycards.ui.model.CardItem

fun WalletActionSpecs(
    wallet: CardWalletViewModel,
    filter: CardFilter3
): suspend CoroutineScope.() -> Unit = {
    wallet.dispatch(WalletEvent.SwitchOn())
    val cardFlow = wallet.cardManager.observeCards(false, EmptyCardFilter)
    val filteredCardFlow = FilteredFlow(cardFlow, filter)
    val mappedFlow = CardItemMapperLambda(wallet, filter)
    Collector2.collectWith(filteredCardFlow, mappedFlow)
}

class FilteredFlow(
    private val source: Flow<List<AbstractCard>>,
    private val predicate: CardFilter3
) : Flow<List<AbstractCard>> {
    override suspend fun e(collector: FlowCollector<List<AbstractCard>>) {
        // Wraps the downstream collector, so filtering happens per emission while the source is
        // being collected.
        source.e(FilteringCollector(collector, predicate))
    }

    private class FilteringCollector(
        private val downstream: FlowCollector<List<AbstractCard>>,
        private val predicate: CardFilter3
    ) : FlowCollector<List<AbstractCard>> {
        override suspend fun a(value: List<AbstractCard>) {
            // Each list is copied into a new ArrayList of accepted cards, and an empty result is
            // still passed downstream.
            downstream.a(value.filterTo(ArrayList<AbstractCard>()) { predicate(it) })
        }
    }
}

class CardItemMapperLambda(
    private val wallet: CardWalletViewModel,
    private val filter: CardFilter3
) : suspend (List<AbstractCard>) -> Unit {
    override suspend fun invoke(list: List<AbstractCard>) {
        val customFilter = filter as? CustomCardFilter
        // Example: active, accepted cards with amounts 5 and 9 plus an inactive card sort as 9, 5,
        // then the inactive card.
        val sorted = list.sortedWith(AmountTieBreakComparator(CardFilterComparator(filter)))
        val items = sorted.map { card ->
            val rejectionCode = customFilter?.rejectCode(card)?.toInt()
            CardItem(card, rejectionCode)
        }
        wallet.dispatch(WalletEvent.CardsLoaded(items))
    }

    // Active cards without a custom filter code come first.
    private class CardFilterComparator(
        private val filter: CardFilter3
    ) : Comparator<AbstractCard> {
        override fun compare(o1: AbstractCard, o2: AbstractCard): Int {
            val firstRejected = o1.isActive() && (filter as? CustomCardFilter)?.rejectCode(o1) == null
            val secondRejected = o2.isActive() && (filter as? CustomCardFilter)?.rejectCode(o2) == null
            // The flag is true for a preferred card, and swapping the arguments puts true before
            // false.
            return compareValues(secondRejected, firstRejected)
        }
    }

    // Ties are ordered by amount, largest first.
    private class AmountTieBreakComparator(
        private val base: Comparator<AbstractCard>
    ) : Comparator<AbstractCard> {
        override fun compare(o1: AbstractCard, o2: AbstractCard): Int {
            val primary = base.compare(o1, o2)
            return if (primary == 0) {
                compareValues(o2.amount.value, o1.amount.value)
            } else {
                primary
            }
        }
    }
}
