package uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring

import uz.myid.android.sdk.ApiResponse
import uz.myid.android.sdk.P2PResult

/**
 * Actions the transfer screen handles. UpdateAmount carries a raw Double, while TransferState
 * keeps the amount as an Amount.
 */
sealed interface TransferAction {

    object Idle : TransferAction
    data object Exit : TransferAction
    data object Pay : TransferAction
    data object MagnetButtonPress : TransferAction
    data object LaunchCardsSelector : TransferAction

    data class LoggedEvent(val event: Any) : TransferAction
    data class VerificationSuccess(val data: P2PResult): TransferAction

    /**
     * isNotShowAgain is nullable, so a handler must treat null as a third case, separate from
     * false.
     */
    data class TurnOffStock(val isNotShowAgain: Boolean?) : TransferAction

    data object UpdateCommissionFree : TransferAction
    data class UpdateAmount(val amount: Double) : TransferAction

    data class UpdateSenderBalanceHolder(val balanceHolder: ApiResponse) : TransferAction

    data object RepeatOTP : TransferAction

    /** The amount field gained or lost focus. */
    data class FocusChange(val hasFocus: Boolean) : TransferAction

    /** The pay button: the same checks as [Pay]. */
    data object RepayRequest2 : TransferAction

    /** The commission line was tapped: its explanation is shown. */
    data object ShowCommissionDialog : TransferAction
}
