package uz.myid.android.sdk

import androidx.annotation.DrawableRes
import uz.gallenex.legacy.card.api.base.Amount

/**
 * The merchant payment screen's state: the paying card or wallet, the invoice's load status, its
 * code and amount (minor units), whether the chosen card covers the amount, and the two progress
 * flags.
 */
data class PaymentUiModel(
    val cardInfo: PaymentCardInfo? = null,
    @DrawableRes val icon: Int? = null,
    val isCardLoading: Boolean = false,
    val status: PaymentStatus = PaymentStatus.Loading,
    val code: String = "",
    val amount: Double = 0.0,
    val isCardSelected: Boolean = false,
    val isPaying: Boolean = false,
)

/**
 * The card or wallet chosen to pay: number is what the screen shows (the masked PAN or the account),
 * pan what the invoice request sends (the card token or the account), flow "TOKEN" or "ACCOUNT".
 */
data class PaymentCardInfo(
    val number: String,
    val pan: String,
    val holder: String,
    val balance: Amount,
    @DrawableRes val iconRes: Int?,
    val flow: String,
)
