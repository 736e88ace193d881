/*
 * Fetches one card's transaction history in a single request and turns the result into a screen
 * state dispatched through the executor. An empty item list becomes an empty pagination page with
 * a fixed message. Otherwise the raw items and their newest-first summaries are dispatched
 * together. A failed request dispatches the failed state.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text
import uz.anormobile.retail.R

class CardTransactionHistoryLoader(
    private val executor: SkiPassCardDetailsExecutor,
    private val cardId: String
) {

    suspend fun requestCardTransactionHistory() {
        // Page 0 with a page size of 100000 asks for the whole history in one call, so no later
        // pages are requested.
        val history = executor.repository.getCardSkiPassTransactionDetails(
            currentPage = 0,
            pageSize = 100000,
            port = executor.networkPort,
            cardId = cardId
        )

        history.onSuccess { details ->
            val stateData = if (details.items.isEmpty()) {
                PaginationState.PaginationStateEmpty(
                    message = Text.Res(R.string.amirsoy_skipass_card_details_no_replenish_text)
                ).let { CardScreenState.CardTransactionHistoryPage(it) }
            } else {
                val sortedItems = details.items.sortedWith(TransactionDateComparator())

                // items keeps the order the server sent, while summaries follow the sorted order,
                // so the two lists can differ in order.
                CardScreenState.CardTransactionHistoryLoaded(
                    items = details.items,
                    summaries = sortedItems.map { item ->
                        TransferSummaryMapper(item).map()
                    }
                )
            }
            executor.dispatch(stateData)
        }
        history.onFailure {
            executor.dispatch(CardScreenState.CardTransactionHistoryFailed)
        }
    }

    // Orders transactions newest first
    private class TransactionDateComparator :
        Comparator<SkiPassCardTransactionDetailsResponse> {
        override fun compare(
            o1: SkiPassCardTransactionDetailsResponse,
            o2: SkiPassCardTransactionDetailsResponse
        ): Int {
            // Passing o2 first reverses the natural order, so a later validFrom sorts ahead of an
            // earlier one.
            return compareValues(o2.validFrom, o1.validFrom)
        }
    }
}
