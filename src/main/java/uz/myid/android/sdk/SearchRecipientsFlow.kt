/*
 * Cold flow that maps the upstream recipient lists to search states. Each collect starts a fresh
 * upstream collection through a SearchRecipientsCollector bound to the same query and store.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.payments.search.data.model.Recipient

class SearchRecipientsFlow(
    private val upstream: Flow<List<Recipient>?>,
    private val query: String,
    private val executor: RecipientSearchStore
) : Flow<RecipientsSearchState> {
    override suspend fun collect(collector: FlowCollector<RecipientsSearchState>) {
        upstream.collect(
            SearchRecipientsCollector(
                collector = collector,
                query = query,
                executor = executor
            )
        )
    }
}
