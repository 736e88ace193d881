package uz.myid.android.sdk

// Emits the loading state to the collector
class SearchRecipientsByNameCollector : suspend (FlowCollector4<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector4<Any?>) {
        // Only the loading state is emitted; no result state follows from this block.
        collector.emit(SearchState.SearchRequestLoading)
    }
}
