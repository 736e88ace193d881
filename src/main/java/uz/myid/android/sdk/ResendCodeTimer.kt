/*
 * Runs a 60-second countdown with one-second ticks for an OTP dialog. When it finishes, resend
 * becomes enabled and clickable, and submit is disabled.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.os.CountDownTimer
import uz.anormobile.retail.R

class ResendCodeTimer(private val screen: OtpDialogFragment) : CountDownTimer(60000L, 1000L) {
    override fun onFinish() {
        screen.isResendEnabled.setEnabled(true)
        screen.binding.resendCodeButton.setClickable(true)
        screen.isSubmitEnabled.setEnabled(false)
    }

    @SuppressLint("StringFormatMatches")
    override fun onTick(millisUntilFinished: Long) {
        // Integer division shows whole seconds, so 59400 ms appears as 59.
        screen.binding.countdownText.text = screen.getString(R.string.codeWillComeWithin, (millisUntilFinished / 1000).toString())
    }
}
