/*
 * States of a card screen, covering card deletion (loading, failed) and its transaction history
 * (loading, failed, a pagination page, or loaded). The loaded state exposes the history plus the
 * saved payments, which are passed in as an ArrayList and exposed as a List.
 */
package uz.myid.android.sdk

internal sealed interface CardScreenState {

    data object CardDeleteFailed : CardScreenState

    data object CardDeleteLoading : CardScreenState

    class CardTransactionHistoryPage(
        paginationState: PaginationState.PaginationStateEmpty
    ) : CardScreenState {
        val paginationState: PaginationState = paginationState
    }

    data object CardTransactionHistoryFailed : CardScreenState

    data object CardTransactionHistoryLoading : CardScreenState

    class CardTransactionHistoryLoaded(
        val cardTransactionHistory: List<SkiPassCardTransactionDetailsResponse>,
        savedPaymentListItems: ArrayList<SavedPaymentListItem>
    ) : CardScreenState {
        val savedPaymentListItems: List<SavedPaymentListItem> = savedPaymentListItems
    }
}
