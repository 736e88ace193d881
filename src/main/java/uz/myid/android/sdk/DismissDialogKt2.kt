/*
 * Shows the mustNotCallDialog modal, and both confirming and dismissing call the same callback.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable

@Composable
fun DismissDialog(
    onDismissDialogClick: () -> Unit
) {
    ModalDialogContent(
        onConfirmButtonClick = onDismissDialogClick,
        onDismiss = onDismissDialogClick,
        state = AntifraudDialogs.mustNotCallDialog
    )
}
