/*
 * Links the confirmation state to the error sheet, turning close and retry clicks into
 * ErrorBottomSheetAction values passed to accept.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

@Composable
fun ErrorBottomSheet(
    state: UptSendingConfirmState,
    accept: (ErrorBottomSheetAction) -> Unit
) {
    // The sheet is shown only while state.error is not null.
    state.error?.let {
        // Calls the overload that takes the non-null error as its display state.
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
