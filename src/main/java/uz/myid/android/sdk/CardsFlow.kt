/*
 * Wraps a stream of card-list results so that collectors see only settled results that came from
 * the fetcher; all filtering happens in a collector placed between the upstream and the caller's
 * collector.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard

class CardsFlow(val upstream: Flow<Result3<List<AbstractCard>>>) :
    Flow<Result3<List<AbstractCard>>> {
    override suspend fun collect(collector: FlowCollector<Result3<List<AbstractCard>>>) {
        // Each collection builds its own filter around the caller's collector, so collectors share
        // no state.
        upstream.collect(FilterCollector(collector))
    }

    class FilterCollector<T : List<AbstractCard>>(
        val collector: FlowCollector<Result3<T>>,
    ) : FlowCollector<Result3<T>> {
        override suspend fun emit(value: Result3<T>) {
            // Only non-loading results that came from the fetcher are passed on
            if (value !is Result3.Loading && value.origin is FetchState.FetcherState) {
                collector.emit(value)
            }
        }
    }
}
