/*
 * Wraps an upstream card-list flow so each emitted list passes through the owner's cardMapper one
 * card at a time, then through cardFilter, before it reaches the downstream collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.common.card.manager.base.AbstractCard

class CardBalanceFlow(
    val upstream: Flow<List<AbstractCard>>,
    val owner: CardBalanceManagerImpl,
    val cardFilter: CardFilter3
) : Flow<List<AbstractCard>> {

    override suspend fun collect(collector: FlowCollector<List<AbstractCard>>) {
        upstream.collect(CardBalanceFlowCollector(collector, owner, cardFilter))
    }

    class CardBalanceFlowCollector(
        val collector: FlowCollector<List<AbstractCard>>,
        val owner: CardBalanceManagerImpl,
        val cardFilter: CardFilter3
    ) : FlowCollector<List<AbstractCard>> {

        override suspend fun emit(value: List<AbstractCard>) {
            // Cards are mapped before they are filtered, so the filter sees mapped cards. An empty
            // or fully filtered list is still emitted downstream.
            val mapped = value.map { card -> owner.cardMapper(card) }
            val filtered = mapped.filter { card -> cardFilter.invoke(card) }
            collector.emit(filtered)
        }
    }
}
