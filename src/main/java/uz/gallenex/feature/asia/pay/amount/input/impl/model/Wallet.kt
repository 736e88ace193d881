/*
 * Maps a wallet account into a withdrawal-account cell. The title shows the holder, the name and
 * the account's last digits, and the image shows a currency-typed wallet icon over the background
 * brush. Its constructor is private.
 */
package uz.gallenex.feature.asia.pay.amount.input.impl.model

import uz.myid.android.sdk.CardsWallet
import uz.myid.android.sdk.CellCenterContent
import uz.myid.android.sdk.CellEndContent
import uz.myid.android.sdk.ComponentSize
import uz.myid.android.sdk.HeadingTextModel
import uz.myid.android.sdk.HolderPriority
import uz.myid.android.sdk.ImageLoaderRequests
import uz.myid.android.sdk.InstallmentBrush
import uz.myid.android.sdk.ViewState4
import uz.myid.android.sdk.WithdrawAccountUiState

/**
 * takeLast returns a shorter account string unchanged; for example, "20208000" becomes "8000".
 */
private const val PAN_LAST_NUMBER_COUNT = 4

internal class Wallet private constructor(
    val currency: String,
    val iconValue: HeadingTextModel,
    val holder: Any,
    val account: String,
    val background: InstallmentBrush,
    val name: String
) : AbstractCellModel {

    override fun toCell() = WithdrawAccountUiState.createWithDefaults(
        title = HolderPriority(
            holder = holder,
            name = name,
            account = account.takeLast(PAN_LAST_NUMBER_COUNT),
            isAllSymbolRequired = false
        ),
        withdrawAccountItem = ViewState4.ModelStateB(
            imageModel = ImageLoaderRequests(
                image = CardsWallet(
                    type = currency,
                    icon = iconValue
                ),
                size = ComponentSize.Small.instance,
                brush = background,
                shape = null
            )
        ),
        centerContent = CellCenterContent.None,
        endContent = CellEndContent.None,
        isEnabled = true
    )
}
