package uz.gallenex.tinkoff.presenter.screens.cheque

import gallenex.legacy.feature.tinkoff.api.models.Arguments

/** What the T-Bank cheque screen is told once: send again, saved, a message, open the fiscal receipt. */
sealed interface ChequeEvent {
    data class RepeatTransfer(val receiver: Arguments.Receiver) : ChequeEvent

    data object Saved : ChequeEvent

    data class Error(val message: String) : ChequeEvent

    data class OpenOfd(val uri: String) : ChequeEvent
}
