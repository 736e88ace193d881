package uz.gallenex.feature.international.transactions.data.model.button

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseUiModel
import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.TextValue

/**
 * Bottom sheet for the Asia Pay flow: "continue" is the primary action, the second-button text the
 * secondary (BottomSheetConfig has no scrolling flag, so the sheet is made without one).
 */
fun buildAsiaPayBottomSheet() = BottomSheetConfig.create(
    primaryButton = continueButtonModel(),
    secondaryButton = startNewButtonModel()
)

private fun continueButtonModel() = BaseUiModel.create(
    text = TextValue(R.string.common_continue)
)

private fun startNewButtonModel() = BaseUiModel.create(
    text = TextValue(R.string.international_transfer_asia_pay_bottomsheet_second_button)
)
