package uz.myid.android.sdk

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoViewModel

/**
 * Counts the remaining time down once per second, then requests a QR code
 * for the selected card, if any
 */
internal class StartProgressJob(
    private val startValue: Int,
    private val viewModel: AnorGoViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The count includes zero, so a startValue of 3 gives four updates (3, 2, 1, 0) and about
        // four seconds before the request.
        val qrCodeTimeInSeconds = Ref.IntRef().apply { element = startValue }

        // A negative startValue skips the countdown and requests the QR code at once.
        while (qrCodeTimeInSeconds.element >= 0) {
            viewModel.uiState.update {
                it.copy(
                    remainingTimeInSeconds = qrCodeTimeInSeconds.element
                )
            }
            qrCodeTimeInSeconds.element -= 1
            delay(1000)
        }

        // Reads the card at the end of the countdown, not at the start; with no card selected
        // nothing is requested.
        viewModel.uiState.value.selectedCard?.let {
            viewModel.requestQrCode(it.id)
        }
    }
}
