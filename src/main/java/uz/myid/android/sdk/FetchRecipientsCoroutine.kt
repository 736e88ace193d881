/*
 * Combines search text and chosen chip into a filter, builds a fresh recipient pager for each
 * settled filter while dropping the previous one, caches the pages in scope and dispatches each as
 * UpdateRecipients.
 */
package uz.myid.android.sdk

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import uz.gallenex.feature.asiapay.recipients.model.Filter

internal suspend fun RecipientsViewModel.fetchRecipients() {
    // Either input changing re-emits; only a filter left unchanged for 300 ms builds a pager.
    combine(inputText, selectedRecipient) { query, chip ->
        Filter(query, chip)
    }
        .debounce(300)
        .flatMapLatest { filter ->
            Pager(
                config = PagingConfig(pageSize = 10, prefetchDistance = 2),
                pagingSourceFactory = {
                    RecipientsPagingSource(filter.query, filter.chip.id, useCase.get())
                }
            ).flow
        }
        .cachedIn(scope)
        .collect { pagingData ->
            dispatch(FormAction.UpdateRecipients(pagingData))
        }
}
