/*
 * Holds optional front and back card data and whether the card is flipped, with unflipped as the
 * default.
 */
package uz.gallenex.feature.installment.main.data.model

import uz.myid.android.sdk.BalanceCardState
import uz.myid.android.sdk.BaseRequestModel

data class CardModel(
    val frontCard: BalanceCardState? = null,
    val backCard: BaseRequestModel? = null,
    val isFlipped: Boolean = false,
)
