/*
 * Flow body that runs one merchant search for the query through the view model's repository and
 * emits its single Result to the collector.
 */
package uz.myid.android.sdk

class SearchRecipientsByNameFlow(
    private val viewModel: MerchantSearchViewModel,
    private val searchQuery: String,
) : suspend (FlowCollector<Result<List<SearchRecipientModel>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<List<SearchRecipientModel>>>) {
        collector.emit(
            value = viewModel.repository.searchMerchant(searchQuery)
        )
    }
}
