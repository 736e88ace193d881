package uz.myid.android.sdk

sealed interface CardScreenState {

    data object CardDeleteFailed : CardScreenState

    data object CardDeleteLoading : CardScreenState

    /**
     * The input must be the Empty pagination state, but the field is typed as any PaginationState.
     */
    class CardTransactionHistoryPage(
        paginationState: PaginationState.Empty
    ) : CardScreenState {
        val paginationState: PaginationState = paginationState
    }

    data object CardTransactionHistoryFailed : CardScreenState

    data object CardTransactionHistoryLoading : CardScreenState

    /**
     * The saved items must come in as an ArrayList but are exposed as a read-only List.
     */
    class CardTransactionHistoryLoaded(
        val cardTransactionHistory: List<SkiPassCardTransactionDetailsResponse>,
        savedPaymentListItems: ArrayList<ServicePaymentItem>
    ) : CardScreenState {
        val savedPaymentListItems: List<ServicePaymentItem> = savedPaymentListItems
    }
}
