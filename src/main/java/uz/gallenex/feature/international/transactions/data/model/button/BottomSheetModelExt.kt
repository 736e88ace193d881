package uz.gallenex.feature.international.transactions.data.model.button

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseUiModel
import uz.myid.android.sdk.BottomSheetConfig

/**
 * Bottom sheet for the Asia Pay flow: "continue" is the primary action, the second-button text the
 * secondary, and the content may scroll.
 */
fun buildAsiaPayBottomSheet() = BottomSheetConfig.create(
    scrollableContent = true,
    primaryButton = continueButtonModel(),
    secondaryButton = startNewButtonModel()
)

private fun continueButtonModel() = BaseUiModel.create(
    text = R.string.common_continue
)

private fun startNewButtonModel() = BaseUiModel.create(
    text = R.string.international_transfer_asia_pay_bottomsheet_second_button
)
