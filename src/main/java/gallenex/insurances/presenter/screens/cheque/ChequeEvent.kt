package gallenex.insurances.presenter.screens.cheque

import java.io.File

/** What the insurance cheque screen is told once: the downloaded policy's file to open, or a message to show. */
sealed interface ChequeEvent {
    data class FileDownloaded(val file: File) : ChequeEvent

    data class ShowError(val message: String) : ChequeEvent
}
