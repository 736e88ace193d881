/*
 * Renders the full-width confirm-transfer button. It is enabled by state.isConfirmEnabled and, on
 * click, sends a Confirm intent carrying the current state's args.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

@Composable
fun ConfirmTransfer(
    state: UptSendingConfirmState,
    accept: (UptSendingConfirmIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    ButtonMaker(
        clickListener = {
            accept(UptSendingConfirmIntent.Confirm(state.args))
        },
        modifier = modifier.fillMaxWidth(),
        textRes = R.string.astrasend_confirm_transfer,
        enable = state.isConfirmEnabled,
    )
}
