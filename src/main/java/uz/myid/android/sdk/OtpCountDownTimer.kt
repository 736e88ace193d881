/*
 * Runs a one-minute countdown on the auth code screen, updating the timer text every second and
 * enabling resend again when it ends.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.os.CountDownTimer
import uz.anormobile.retail.R

internal class OtpCountDownTimer(private val host: AuthCodeFragment3) : CountDownTimer(60000, 1000) {

    /**
     * Clears the timer text and makes the resend button clickable again.
     */
    override fun onFinish() {
        host.isLoading.update(false)
        host.binding.resendButton.isClickable = true
        host.isResendEnabled.update(true)
        host.binding.timerText.text = ""
    }

    @SuppressLint("StringFormatMatches")
    override fun onTick(millisUntilFinished: Long) {
        val binding = host.binding
        // Integer division truncates, so 59 999 ms left shows 59.
        val countDownSeconds = (millisUntilFinished / 1000).toString()
        val countdownText = host.getString(R.string.codeWillComeWithin, countDownSeconds)
        binding.timerText.text = countdownText
    }
}
