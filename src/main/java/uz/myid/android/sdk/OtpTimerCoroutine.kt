/*
 * Counts down the OTP resend timer as a suspend function. It disables resend, then publishes the
 * remaining seconds once per second until the count passes zero or resendAvailable becomes true.
 * Finally it re-enables resend and clears requestJob.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import uz.gallenex.legacy.tinkoff.presenter.screens.otp.OTPViewModel

internal class OtpTimerCoroutine(
    private val viewModel: OTPViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.resendAvailable = false
        viewModel.stateFlow.update { it.copy(repeatIsEnable = false) }
        var i = viewModel.stateFlow.value.expiryTimeSeconds
        // Starting from 3, the timer publishes 3, 2, 1 and 0, which takes about four seconds.
        while (i > -1 && !viewModel.resendAvailable) {
            viewModel.stateFlow.update { it.copy(timer = i) }
            delay(1000L)
            i--
        }
        viewModel.stateFlow.update { it.copy(repeatIsEnable = true) }
        viewModel.requestJob = null
    }
}
