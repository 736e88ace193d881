/*
 * Each collect runs the upstream once through a new FilteredPaymentCardsCollector, so collectors
 * downstream see only the filtered results.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.legacy.card.api.base.AbstractCard

class FilteredPaymentCardsFlow(
    private val upstream: Flow<Result3<List<AbstractCard>>>
) : Flow<Result3<List<AbstractCard>>> {

    override suspend fun collect(collector: FlowCollector<Result3<List<AbstractCard>>>) {
        upstream.collect(FilteredPaymentCardsCollector(collector))
    }
}
