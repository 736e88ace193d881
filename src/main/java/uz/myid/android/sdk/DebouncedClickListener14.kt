/*
 * Fires an OtpInput's resend callback and restarts its timer on a tap, rate-limited through
 * ClickGuard.lastClickTime.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.uikit.view.input.otp.OtpInput

class DebouncedClickListener14(
    val otpInput: OtpInput
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // For example, a last accepted tap at 1000 and now at 1300 gives 300, which is ignored;
        // now at 1501 passes, as does any negative delta.
        val deltaTime = now - ClickGuard.lastClickTime

        // Ignore taps that come too soon after the previous accepted one
        if (deltaTime < 0 || deltaTime >= 501) {
            ClickGuard.lastClickTime = now
            otpInput.onResendClickListener?.invoke()
            otpInput.restartTimer()
        }
    }
}
