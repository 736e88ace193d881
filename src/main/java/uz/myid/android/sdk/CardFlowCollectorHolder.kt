/*
 * A Flow that re-emits every wallet result with its card list passed through the given CardFilter.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.filter.card.CardFilter

class CardFlowCollectorHolder(
    private val upstream: WalletFlow,
    private val cardFilter: CardFilter,
) : Flow<Result3<List<AbstractCard>>> {

    override suspend fun collect(collector: FlowCollector<Result3<List<AbstractCard>>>) {
        // Each collect call starts its own collection of the upstream and emits exactly one result
        // for each upstream result.
        upstream.collect { result ->
            collector.emit(
                result.map {
                    it.filter(cardFilter)
                },
            )
        }
    }
}
