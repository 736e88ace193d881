/*
 * Drives the countdown on an OTP verification screen. startTime replaces any running timer and
 * disables resend. It then copies each tick of timerFlow into timerValue, and when the flow
 * completes it re-enables resend and resets the value to 0. The ObservableBoolean flags are for
 * data binding.
 */
package uz.gallenex.retail.ui.main.fragments.p2p

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import uz.myid.android.sdk.CoroutineLauncher
import uz.myid.android.sdk.P2pOtpRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import uz.myid.android.sdk.OtpVerificationData
import uz.myid.android.sdk.SmsLiveData
import uz.myid.android.sdk.scope
import uz.myid.android.sdk.timerFlow

class VerificationViewModel(
    val smsLiveData: SmsLiveData,
    val savedStateHandle: SavedStateHandle,
    val verificationRepository: P2pOtpRepository,
) : ViewModel() {

    val codeVisible = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    val resendEnabled = ObservableBoolean(true)
    val error = ObservableBoolean(false)
    val success = ObservableBoolean(false)
    val timerChannel = Channel<Result<OtpVerificationData>>(Channel.BUFFERED)
    private var timerJob: Job? = null
    val timerValue = MutableStateFlow(0)

    fun startTime() {
        // Cancelling first stops a second call from running two countdowns that both write
        // timerValue.
        if (timerJob?.isActive == true) {
            timerJob?.cancel()
        }
        timerJob = CoroutineLauncher.launch(scope) {
            resendEnabled.set(false)

            // Counts down once per second for the OTP lifetime (120 by default)
            timerFlow(savedStateHandle.get<Int>("uz.gallenex.otp.expired") ?: 120, 1.toDuration(DurationUnit.SECONDS))
                .collect {
                    timerValue.value = it
                }

            // Reached only when the flow completes normally. A cancelled job skips both lines, and
            // the replacing job sets resend off again anyway.
            resendEnabled.set(true)
            timerValue.value = 0
        }
    }
}
