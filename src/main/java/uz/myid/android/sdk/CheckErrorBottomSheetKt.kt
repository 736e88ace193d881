/*
 * Shows the create-payment check error in a bottom sheet whenever state.error is non-null. Both
 * dismissing the sheet and pressing its close button send DismissCheckParamsError. Visibility
 * follows state.error directly, while the content follows shownError, which a LaunchedEffect
 * updates only with non-null errors.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.anormobile.retail.R

@Composable
internal fun CheckErrorBottomSheet(
    state: MyHomeCreatePaymentState,
    intentConsumer: (MyHomeCreatePaymentScreenEvent) -> Unit
) {
    // Keeps the last error so the sheet content stays while the sheet hides
    var shownError by remember { mutableStateOf<CheckErrorUiModel?>(null) }
    // Restarts whenever state.error changes, and the copy runs after composition, so the first
    // frame with a new error still renders the previous shownError.
    LaunchedEffect(state.error) {
        state.error?.let { error ->
            shownError = error
        }
    }
    BottomSheet(
        onDismissRequest = {
            intentConsumer(MyHomeCreatePaymentScreenEvent.DismissCheckParamsError)
        },
        isVisible = state.error != null,
        skipPartiallyExpanded = true
    ) {
        // Until some error has been copied, the sheet has no content.
        shownError?.let { error ->
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ErrorScreen(
                    title = error.title,
                    subTitle = error.subTitle,
                    icon = DrawableIcon(R.drawable.error_circle),
                    buttonUiModel = ErrorButtonUiModel.None
                )
                // Sends the same event as dismissing the sheet, so both ways of closing reach the
                // intent consumer identically.
                MyIDPrimaryButton(
                    text = R.string.myhome_create_payment_close,
                    onClick = {
                        intentConsumer(MyHomeCreatePaymentScreenEvent.DismissCheckParamsError)
                    },
                    buttonSize = SizeToken.ExtraLarge,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
