/*
 * Maps a timer state to a copy with seconds set to zero and every other field kept.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import uz.myid.android.sdk.OrderVirtualMasterCardVerificationState as TimerState

object ClearLoadingOnTimerEnd : (TimerState) -> TimerState {
    override fun invoke(p1: TimerState): TimerState {
        return p1.copy(
            seconds = 0,
        )
    }

}
