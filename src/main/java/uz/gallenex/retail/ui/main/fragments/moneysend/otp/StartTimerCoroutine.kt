package uz.gallenex.retail.ui.main.fragments.moneysend.otp

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import uz.myid.android.sdk.timerFlow

// Updates the remaining seconds on every tick, then resets them to zero
suspend fun startTimer(key: MoneySendVerificationViewModel.Key, model: MoneySendVerificationViewModel) {
    val interval = 1.toDuration(DurationUnit.SECONDS)
    // Each emitted tick value becomes the new secondsLeft. The reset below runs only after the
    // flow completes normally.
    timerFlow(key.expiredTime, interval).collect { seconds: Int ->
        model.updateState(SecondsUpdate(seconds))
    }
    model.updateState(ResetTimerUpdate.RESET_UPDATE)
}
