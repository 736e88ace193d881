/*
 * Shows payment details in a dismissible bottom sheet whose visibility follows the state's
 * recipient-info flag, and closing it sends ClosePaymentDetails to accept. The sheet holds a
 * title, a small spacer and one padded row per payment info item, all read from the current state
 * value.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
fun PaymentDetails(
    state: State<PayState>,
    accept: (ContactEvent) -> Unit
) {
    BottomSheetContent(
        onDismissRequest = {
            accept(ContactEvent.ClosePaymentDetails)
        },
        isVisible = state.value.isRecipientInfoDialogVisible,
        modifier = Modifier.padding(
            horizontal = 16.dp
        ),
        skipPartiallyExpanded = true,
        dismissible = true,
    ) {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            StyledText(
                R.string.payments_payment_details,
                style = AppUtils2.getSettingsHolder().titleStyle,
                color = AppUtils2.getPalette().textColor,
            )

            ClickGuard.Spacing(
                Modifier.height(4.dp)
            )

            // Reading state.value here makes the list recompose when the state changes; an empty
            // items list leaves only the title and spacer.
            for (item in state.value.paymentInfo.items) {
                // Each row gets 12dp top padding, spacing it from the title and from the other
                // rows.
                PaymentStateContent(
                    paymentDetailsModel = item,
                    modifier = Modifier.padding(
                        top = 12.dp
                    )
                )
            }
        }
    }
}
