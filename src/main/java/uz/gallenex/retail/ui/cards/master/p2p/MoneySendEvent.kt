package uz.gallenex.retail.ui.cards.master.p2p

/**
 * One-time outcomes of the send screen, separate from the persistent transfer state.
 */
sealed interface MoneySendEvent {
    data class NavigateToVerify(val model: VerificationP2P): MoneySendEvent
    data class ShowError(val message: String) : MoneySendEvent
}
