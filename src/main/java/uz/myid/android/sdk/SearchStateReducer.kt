/*
 * Pure reducer for the credit review result screen. Success stores status and buttons and clears
 * the loading marker, failure sets an error marker, and loading sets a fresh progress marker.
 * Closing the bottom sheet returns an unchanged copy. Status and buttons from an earlier success
 * survive later failures and reloads.
 */
package uz.myid.android.sdk

object SearchStateReducer : Reducer<CreditReviewResultState, CreditReviewResultEvent> {

    override fun reduce(
        state: CreditReviewResultState,
        msg: CreditReviewResultEvent,
    ): CreditReviewResultState = with(state) {
        return when (msg) {
            is CreditReviewResultEvent.LoadCreditStatusSucceeded -> {
                copy(
                    status = msg.creditStatus,
                    buttons = msg.buttons,
                    loadingStatus = null
                )
            }
            CreditReviewResultEvent.LoadCreditStatusFailed -> {
                copy(
                    loadingStatus = StatusUiState.ErrorState
                )
            }
            CreditReviewResultEvent.CreditStatusLoading -> {
                copy(
                    loadingStatus = StatusUiState.ProgressState()
                )
            }
            CreditReviewResultEvent.CloseResultBottomSheet -> {
                copy()
            }
        }
    }
}
