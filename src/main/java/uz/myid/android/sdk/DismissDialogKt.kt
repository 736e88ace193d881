/*
 * Shows error content inside a modal dialog, with both the dismiss request and the close button
 * wired to one callback.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun DismissDialog(
    modifier: Modifier = Modifier,
    onDismissDialogClick: () -> Unit
) {
    ModalDialogContent(
        onDismissRequest = onDismissDialogClick,
        onCloseClick = onDismissDialogClick
    ) {
        ErrorContent(modifier = modifier)
    }

}
