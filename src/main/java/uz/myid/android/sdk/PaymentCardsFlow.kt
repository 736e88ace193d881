/*
 * Turns a flow of result wrappers into card lists: data values are cast and emitted, errors are
 * rethrown, anything else is ignored.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard

internal class PaymentCardsFlow(
    private val source: Flow<Any?>,
    private val repository: CardRepositoryImpl
) : Flow<List<AbstractCard>> {
    override suspend fun collect(collector: FlowCollector<List<AbstractCard>>) {
        source.collect { result ->
            @Suppress("UNCHECKED_CAST")
            val cards: List<AbstractCard>? = when (result) {
                is Result3.Data<*> -> result.value as List<AbstractCard>?
                is Result3.Error -> throw result.error
                else -> null
            }
            // A data wrapper holding null is skipped instead of emitted.
            if (cards != null) {
                collector.emit(cards)
            }
        }
    }
}
