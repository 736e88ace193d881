/*
 * Maps a bank card into a withdrawal-account cell. The title carries the amount, the currency, the
 * bank name and the PAN's last digits. The image layers the bank icon over the card background,
 * tinted by the card type.
 */
package uz.gallenex.feature.asia.pay.amount.input.impl.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.BalancePriority
import uz.myid.android.sdk.CellCenterContent
import uz.myid.android.sdk.CellEndContent
import uz.myid.android.sdk.ComponentSize
import uz.myid.android.sdk.HeadingTextModel
import uz.myid.android.sdk.ImagePair
import uz.myid.android.sdk.ImageLoaderRequests
import uz.myid.android.sdk.InstallmentBrush
import uz.myid.android.sdk.ShapeStyle
import uz.myid.android.sdk.ViewState4
import uz.myid.android.sdk.WithdrawAccountUiState

/**
 * takeLast keeps a PAN shorter than this whole; for example, "8600123412345678" becomes "5678".
 */
private const val PAN_LAST_NUMBER_COUNT = 4

internal data class Card(
    val amount: Long,
    val currency: String,
    val bankName: String,
    val pan: String,
    val bankIcon: HeadingTextModel?,
    val cardIcon: HeadingTextModel,
    val type: InstallmentBrush,
    val isBlock: Boolean = false
) : AbstractCellModel {

    override fun toCell() = WithdrawAccountUiState.createWithDefaults(
        title = BalancePriority(
            amount = amount,
            currency = currency,
            bankName = bankName,
            pan = pan.takeLast(PAN_LAST_NUMBER_COUNT)
        ),
        withdrawAccountItem = ViewState4.ModelStateB(
            imageModel = ImageLoaderRequests(
                image = ImagePair(
                    icon = bankIcon ?: HeadingTextModel(R.drawable.ic_anor_white),
                    background = cardIcon
                ),
                size = ComponentSize.Small.instance,
                brush = type,
                shape = if (isBlock) ShapeStyle.Default else null
            )
        ),
        centerContent = CellCenterContent.None,
        endContent = CellEndContent.None,
        isEnabled = true
    )

}
