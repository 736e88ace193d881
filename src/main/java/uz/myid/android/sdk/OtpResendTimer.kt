package uz.myid.android.sdk

import android.os.CountDownTimer
import java.text.SimpleDateFormat
import java.util.Date
import uz.gallenex.uikit.view.button.ButtonType
import uz.gallenex.uikit.view.input.otp.OtpInput
import uz.anormobile.retail.R

/**
 * Counts down the delay before the OTP can be resent, showing the remaining
 * time on the resend button.
 *
 * @param otpInput The OTP input view
 * @param millisInFuture Total time in milliseconds
 */
class OtpResendTimer(
    val otpInput: OtpInput,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, ONE_SECOND) {

    override fun onTick(millisUntilFinished: Long) {
        otpInput.run {
            // Formatting the remaining time as a date prints minutes and seconds, e.g. 65000 ms
            // shows as 01:05; this format wraps past 59 minutes.
            val time = SimpleDateFormat("mm:ss").format(Date(millisUntilFinished))
            val textOver = resources.getString(R.string.otp_input_resend_over, time)
            binding.resendButton.run {
                // While counting down the button stays Ghost and only its label changes each
                // second.
                type = ButtonType.Ghost
                text = textOver
            }
        }
    }

    override fun onFinish() {
        otpInput.run {
            val text = resources.getString(R.string.otp_input_resend)
            binding.resendButton.run {
                setText(text)
                type = ButtonType.Primary
            }
            // The resend option is shown before the listener runs, so the listener sees the
            // finished state.
            showResend()
            timerFinishedListener.invoke()
        }
    }

    companion object {
        private const val ONE_SECOND = 1000L
    }
}
