package o3

import gallenex.legacy.feature.tinkoff.api.models.Arguments

/** The T-Bank transfer cheque the screen is opened with: whom, how much, from which card, its fiscal receipt, whether saved. */
data class ChequeArg(
    val receiver: Arguments.Receiver,
    val receiveAmount: Arguments.Amount,
    val cardNumber: String,
    val ofdId: String,
    val isMyHistory: Boolean,
)

/** A transfer saved to the favourites: the receiver, the amount, the card and its masked number. */
data class SavedPayRequest(
    val receiver: Arguments.Receiver,
    val amount: Arguments.Amount,
    val cardNumber: String,
    val pan: String,
)
