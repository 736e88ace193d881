/*
 * A bottom sheet that shows a transfer-contract failure message with the error text from the
 * state. Both the close icon and the bottom button send PaymentPdfOpenState to the action handler,
 * so they act the same way.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun TransferContractScreen(state: State<InstallmentMainState>, accept: (CardSettingsAction) -> Unit) {
    // Reads state.value during composition, so a change to showError or errorMessage recomposes
    // the sheet.
    BottomSheetContent(
        onCloseClick = { accept(CardSettingsAction.PaymentPdfOpenState) },
        showError = state.value.showError,
        showTopLayoutDivider = true,
        buttonModel = BaseUiModel.ComponentFactory.create(
            textRes = R.string.transfer_contract_close,
            textToken = SizeToken.LargeSize,
            buttonType = null
        ),
        onButtonClick = {
            accept(
                CardSettingsAction.PaymentPdfOpenState
            )
        }
    ) {
        // Spans the full width with 16 dp of side padding and centers the status message inside
        // it.
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            StatusMessage(
                R.string.transfer_contract_failure,
                state.value.errorMessage,
                IconRes(R.drawable.error_circle),
                style = MessageStyle.Error
            )
        }
    }
}
