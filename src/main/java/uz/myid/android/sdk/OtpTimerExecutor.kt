package uz.myid.android.sdk

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.anormobile.retail.R

/**
 * The OTP confirmation's timer executor: a start intent marks the timer started, then each second
 * the seconds left are shown ("resend in ..."), and at zero the timer completes.
 */
class OtpTimerExecutor(
    private val timerSeconds: Int,
) : MviExecutor<ScreenEvent2, Unit, Unit, OtpConfirmationEvent, Unit>() {

    override fun handleIntent(intent: ScreenEvent2, getState: StateGetter<Unit>) {
        if (intent is ScreenEvent2.StartTimer) {
            scope.launch {
                OtpTimerIntentCoroutine(this@OtpTimerExecutor).invoke(intent)
                for (secondsLeft in timerSeconds downTo 1) {
                    dispatch(OtpConfirmationEvent.ValueEvent(TextResource(R.string.otp_input_resend_over, secondsLeft)))
                    delay(1000L)
                }
                dispatch(OtpConfirmationEvent.TimerCompleted)
            }
        }
    }
}
