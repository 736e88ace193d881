package uz.myid.android.sdk

@Composable
fun ErrorBottomSheet(
    state: UptSendingConfirmState,
    accept: (ErrorBottomSheetAction) -> Unit
) {
    // The sheet is shown only while state.d is not null.
    state.d?.let {
        ErrorBottomSheet(
            displayState = it,
            onCancelClick = {
                accept(ErrorBottomSheetAction.OnCloseAction)
            },
            onActionClick = {
                accept(ErrorBottomSheetAction.OnRetryAction)
            }
        )
    }
}
