package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

// Emits the loading state to the collector
class SearchRecipientsByNameCollector : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Only the loading state is emitted; no result state follows from this block.
        collector.emit(SearchState.SearchRequestLoading)
    }
}
