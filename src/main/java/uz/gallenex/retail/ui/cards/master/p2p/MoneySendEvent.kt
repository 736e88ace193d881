package uz.gallenex.retail.ui.cards.master.p2p

/**
 * One-time outcomes of the send screen, separate from the persistent transfer state.
 */
sealed interface MoneySendEvent {
    data class NavigateToVerify(val model: VerificationP2P): MoneySendEvent
    data class ShowError(val message: String) : MoneySendEvent
}

/** The OTP step's data: the sent code's id, its lifetime in seconds and the masked phone. */
data class VerificationP2P(
    val optId: String,
    val expiredTime: Int,
    val maskedPhone: String
)
