/*
 * Folds bottom sheet messages into confirmation state. Each message copies the state with one or
 * two fields changed and keeps the rest.
 */
package uz.myid.android.sdk

class LoanStatusReducer: Reducer<ConfirmationState, BottomSheetState> {

    override fun reduce(state: ConfirmationState, msg: BottomSheetState): ConfirmationState{
        return  when (msg) {
            is BottomSheetState.ActionSheet -> {
                state.copy(
                    receiverCard = msg.action
                )
            }
            is BottomSheetState.USDWalletSheet -> {
                state.copy(
                    openUSDWalletBottomSheetModel = msg.model
                )
            }
            is BottomSheetState.TransferDetailsSheet -> {
                // A transfer details sheet or an error sheet also clears isRequesting, so the flag
                // drops once either sheet's model is set.
                state.copy(
                    isRequesting = false,
                    aboutTransferModel = msg.model
                )
            }
            is BottomSheetState.ErrorSheet -> {
                state.copy(
                    isRequesting = false,
                    errorSheetModel = msg.model
                )
            }
            is BottomSheetState.ShownSheet -> {
                // ShownSheet writes its shown flag straight into isRequesting, and VisibilitySheet
                // writes its visible flag into isFetchRateFailed.
                state.copy(
                    isRequesting = msg.shown
                )
            }
            is BottomSheetState.VisibilitySheet -> {
                state.copy(
                    isFetchRateFailed = msg.visible
                )
            }
        }
    }
}
