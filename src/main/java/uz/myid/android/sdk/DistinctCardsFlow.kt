/*
 * Turns a flow of Result3-wrapped card lists into plain lists without duplicate tokens by
 * collecting the source through a collector that unwraps, filters and forwards each value.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard

internal class DistinctCardsFlow(
    private val source: FilteredPaymentCardsFlow2,
    private val repository: PaymentMethodRepositoryImpl
) : Flow<List<AbstractCard>> {

    override suspend fun collect(collector: FlowCollector<List<AbstractCard>>) {
        source.collect(DistinctCardsCollector(collector, repository))
    }

    private class DistinctCardsCollector(
        private val downstream: FlowCollector<List<AbstractCard>>,
        private val repository: PaymentMethodRepositoryImpl
    ) : FlowCollector<Result3<List<AbstractCard>>> {

        override suspend fun emit(value: Result3<List<AbstractCard>>) {
            // An Error result is rethrown into the collecting coroutine, and any variant other
            // than Data or Error emits nothing.
            val data = when (value) {
                is Result3.Data -> value.value
                is Result3.Error -> throw value.error
                else -> null
            }
            // Keeps the first card per token, e.g. tokens a, b, a yield cards a, b in that order.
            val mapped = data?.distinctBy { it.token }
            mapped?.let { downstream.emit(it) }
        }
    }
}
