/*
 * Wraps a flow of card-list results and forwards only values that are not Loading and whose origin
 * is a FetchState.FetcherState, dropping everything else. Filtering is set up per collection: each
 * collect call wraps the given collector in a fresh FilteringCollector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard

class FilteredPaymentCardsFlow2(
    private val upstream: Flow<Result3<List<AbstractCard>>>,
) : Flow<Result3<List<AbstractCard>>> {
    override suspend fun collect(collector: FlowCollector<Result3<List<AbstractCard>>>) {
        upstream.collect(FilteringCollector(collector))
    }

    private class FilteringCollector<T>(
        private val downstream: FlowCollector<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val result = value as Result3<*>

            when {
                result !is Result3.Loading &&
                    result.origin is FetchState.FetcherState -> downstream.emit(value)
            }
        }
    }
}
