/*
 * Forwards to the wrapped collector only results that are not Loading and whose origin is
 * FetchState.FetcherState, and drops the rest.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard

class FilteredPaymentCardsCollector(
    private val collector: FlowCollector<Result3<List<AbstractCard>>>
) : FlowCollector<Result3<List<AbstractCard>>> {

    override suspend fun emit(value: Result3<List<AbstractCard>>) {
        // Loading results are dropped before their origin is checked.
        if (value is Result3.Loading) return

        if (value.origin is FetchState.FetcherState) {
            collector.emit(value)
        }
    }
}
