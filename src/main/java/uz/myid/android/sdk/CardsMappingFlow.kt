/*
 * Adapts a source of DataResult values into a flow of card lists. Collecting hands the source a
 * CardsMappingCollector that wraps the downstream collector. That wrapper unwraps each result
 * before passing it on, so errors surface to the collector of this flow as exceptions.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import uz.gallenex.legacy.card.api.base.AbstractCard

class CardsMappingFlow(@JvmField val source: CardsSource, @JvmField val mapper: CreditRepositoryImpl) : Flow<List<AbstractCard>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractCard>>) {
        // The downstream collector is widened to Any? so unwrapped values pass straight through;
        // nothing here checks that they are card lists.
        @Suppress("UNCHECKED_CAST")
        source.collect(CardsMappingCollector(collector as FlowCollector<Any?>, mapper))
    }

    // Forwards only the values of successful results, rethrows errors and skips everything else.
    class CardsMappingCollector(@JvmField val collector: FlowCollector<Any?>, @JvmField val mapper: CreditRepositoryImpl) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Any emitted value that is not a DataResult fails this cast with a
            // ClassCastException.
            val result = value as DataResult<*>
            val data = when (result) {
                is DataResult.Data -> result.value
                is DataResult.Error -> throw result.error
                else -> null
            }
            // A Data result whose value is null is also dropped, so the downstream collector never
            // receives null.
            data?.let {
                collector.emit(it)
            }
        }
    }
}
