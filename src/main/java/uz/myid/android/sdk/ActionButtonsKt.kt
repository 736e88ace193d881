/*
 * Renders the bottom-sheet footer of the microdebt flow, with a large primary Continue button and
 * a large secondary Back button, and turns each click into a CreditMicrodebtEvent sent through
 * onIntent.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import uz.anormobile.retail.R

@Composable
fun ContinueBackButtons(
    buttonEnabled: Boolean,
    onIntent: (CreditMicrodebtEvent) -> Unit,
) {
    val continueButton = BaseUiModel.ComponentFactory.create(
        labelText = R.string.common_continue,
        size = SizeToken.LargeSize,
    )
    val backButton = BaseUiModel.ComponentFactory.create(
        labelText = R.string.common_back,
        size = SizeToken.LargeSize,
        style = ButtonStyle.SecondaryStyle,
    )

    BottomSheetContent(
        contentDescription = {
            onIntent(CreditMicrodebtEvent.BottomSheetContinueClick)
        },
        enabled = buttonEnabled,
        isWarningBannerVisible = true,
        isErrorBannerVisible = true,
        continueButtonFactory = continueButton,
        leftButtonFactory = backButton,
        onLeftButtonClick = { onIntent(CreditMicrodebtEvent.DismissBottomSheetRequest) },
        onPrimaryButtonClick = { onIntent(CreditMicrodebtEvent.BottomSheetContinueClick) },
        content = {},
    )
}
