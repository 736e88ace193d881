/*
 * Wraps a flow of card-list results and re-emits only the finished results whose origin is the
 * first fetch, dropping loading states and later fetches. Each call to collect starts a new
 * collection of the source.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard

internal class CardFilterFlow(
    val source: Flow<Result3<List<AbstractCard>>>
) : Flow<Result3<List<AbstractCard>>> {

    override suspend fun collect(collector: FlowCollector<Result3<List<AbstractCard>>>) {
        source.collect(
            object : FlowCollector<Result3<List<AbstractCard>>> {
                override suspend fun emit(value: Result3<List<AbstractCard>>) {
                    // Passes on only finished results that come from the first fetch.
                    if (value !is Result3.Loading && value.origin is FetchState.FirstFetch) {
                        collector.emit(value)
                    }
                }
            }
        )
    }
}
