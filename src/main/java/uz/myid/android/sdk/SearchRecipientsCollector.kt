/*
 * Turns each emitted recipient list into a search state and forwards it downstream. A non-empty
 * list becomes Loaded, holding merchant item maps in the current language plus a lookup of
 * recipients by id. A null or empty list becomes Empty, carrying the query that produced it.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.gallenex.feature.payments.search.data.mapper.model.toMerchantListItem
import uz.gallenex.feature.payments.search.data.model.Recipient

class SearchRecipientsCollector(
    private val collector: FlowCollector<RecipientsSearchState>,
    private val query: String,
    private val executor: RecipientSearchStore
) : FlowCollector<List<Recipient>?> {

    override suspend fun emit(value: List<Recipient>?) {
        val recipientsSearchState = if (!value.isNullOrEmpty()) {
            // With duplicate ids, associateBy keeps the last recipient for each id, while
            // merchants keeps every entry.
            val recipientsById = value.associateBy { it.id }
            val merchants: List<Map<String, Any?>> = value.map {
                it.toMerchantListItem(
                    language = executor.languageManager.current().language!!,
                ).map()
            }
            RecipientsSearchState.Loaded(
                merchants = merchants,
                recipientsById = recipientsById
            )
        } else {
            RecipientsSearchState.Empty(query = query)
        }

        collector.emit(recipientsSearchState)
    }
}
