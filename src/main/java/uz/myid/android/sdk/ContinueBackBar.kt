/*
 * Builds a bottom sheet config from visible and renders the sheet with identity verification
 * content. Continue sends BottomSheetContinueClick. Both the back button and a dismiss gesture
 * send the same DismissBottomSheetRequest, so the handler cannot tell them apart.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import uz.anormobile.retail.R

// Рисует нижнюю шторку с двумя кнопками «Назад» и «Продолжить»
// Не показывается, если visible == false
@Composable
internal fun ContinueBackBar(visible: Boolean, onIntent: (BottomSheetAction) -> Unit) {
    // The config is rebuilt on every recomposition from the current visible value.
    val config = BottomSheetConfig.Factory.create(
        isVisible = visible,
        enableNavBarBg = true,
        primaryButton = ComponentFactory.create(R.string.common_continue),
        secondaryButton = ComponentFactory.create(
            text = R.string.common_back,
            style = ButtonStyle.SecondaryStyle,
        ),
        enableNestedScroll = true,
    )
    BottomSheet(
        bottomSheetConfig = config,
        onPrimaryButtonClick = { onIntent(BottomSheetAction.BottomSheetContinueClick) },
        onSecondaryClick = { onIntent(BottomSheetAction.DismissBottomSheetRequest) },
        onDismissRequest = { onIntent(BottomSheetAction.DismissBottomSheetRequest) },
    ) { IdentityVerificationContent(root = this) }
}
