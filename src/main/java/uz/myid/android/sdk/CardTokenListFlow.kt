/*
 * Turns a card token source into a list flow. Collecting wraps the downstream collector in
 * CardTokenCollector, which unpacks each emitted state.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractCard

class CardTokenListFlow(
    source: CardTokenSourceFlow,
    val mapper: MonitoringHistoryRepositoryImpl
) : Flow<List<AbstractCard>> {

    val source: Flow<*> = source

    override suspend fun collect(collector: FlowCollector<List<AbstractCard>>) {
        source.collect(CardTokenCollector(collector, mapper))
    }
}
