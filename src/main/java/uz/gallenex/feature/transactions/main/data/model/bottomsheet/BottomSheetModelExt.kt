/*
 * Builds bottom-sheet configurations. The plain one calls create() with no arguments; the delete
 * variant passes a primary button labelled with the remove title and a secondary cancel button.
 */
package uz.gallenex.feature.transactions.main.data.model.bottomsheet

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseUiModel
import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.ButtonStyle
import uz.myid.android.sdk.SizeToken
import uz.myid.android.sdk.TextValue

fun bottomSheetModel(): BottomSheetConfig =
    BottomSheetConfig.create()

fun deleteBottomSheetModel(): BottomSheetConfig =
    BottomSheetConfig.create(
        primaryButton = primaryButton(),
        secondaryButton = secondaryButton(),
    )

/**
 * Both buttons use the large size and enabled = false; only the text and the style (primary or
 * secondary) differ.
 */
private fun primaryButton(): BaseUiModel = BaseUiModel.ComponentFactory.create(
    text = TextValue(R.string.transactions_main_remove_title),
    size = SizeToken.LargeSize,
    type = ButtonStyle.PrimaryStyle,
    enabled = false,
)

private fun secondaryButton(): BaseUiModel = BaseUiModel.ComponentFactory.create(
    text = TextValue(R.string.common_cancel),
    size = SizeToken.LargeSize,
    type = ButtonStyle.SecondaryStyle,
    enabled = false,
)
