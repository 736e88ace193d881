/*
 * Shows an error message in a bottom sheet with a large try-again primary button and a large back
 * button in the secondary style. Visibility comes from show, and every dismissal and button press
 * is passed straight to the caller's callbacks.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uz.anormobile.retail.R

@Composable
fun ErrorDialog(
    show: Boolean,
    errorMessage: String,
    onDismissRequest: () -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dialog adds no logic of its own, so the caller decides what try again and back do. The
    // title is fixed and only the description varies.
    BottomSheet(
        config = BottomSheetConfig(
            visible = show,
            primaryButton = ComponentFactory(
                textOrStringRes = R.string.installment_select_card_type_try_again,
                size = ButtonSize.Kind.Large,
            ),
            secondaryButton = ComponentFactory(
                textOrStringRes = R.string.common_back,
                size = ButtonSize.Kind.Large,
                buttonStyle = ButtonStyle.SecondaryStyle,
            ),
            allowBackgroundAction = true,
        ),
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        onPrimaryButtonClicked = onPrimaryButtonClicked,
        onSecondaryButtonClicked = onSecondaryButtonClicked,
        content = {
            ErrorScreen(
                titleRes = R.string.common_error,
                description = errorMessage,
                icon = IconValue(R.drawable.error_circle),
                modifier = Modifier.fillMaxWidth(1.0f),
                style = ErrorScreenStyle.Dialog,
            )
        },
    )
}
