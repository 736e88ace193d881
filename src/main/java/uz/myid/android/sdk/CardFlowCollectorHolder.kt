package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.filter.card.CardFilter

internal class CardFlowCollectorHolder(
    private val upstream: WalletFlow,
    private val cardFilter: CardFilter,
) : Flow<Result<List<AbstractCard>>> {

    /**
     * The flow is cold: every collect call subscribes to the upstream again.
     */
    override suspend fun collect(collector: FlowCollector<Result<List<AbstractCard>>>) {
        upstream.collect { result ->
            collector.emit(
                result.map {
                    it.filter(cardFilter)
                },
            )
        }
    }
}
