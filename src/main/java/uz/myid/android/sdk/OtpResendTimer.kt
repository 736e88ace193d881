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
            // The label counts the seconds left, as the string reads them.
            val textOver = resources.getString(R.string.otp_input_resend_over, (millisUntilFinished / 1000).toInt())
            binding.resendButton.run {
                // While counting down the button stays Ghost and only its label changes each
                // second.
                setType(ButtonType.Ghost)
                setText(textOver)
            }
        }
    }

    override fun onFinish() {
        otpInput.run {
            val text = resources.getString(R.string.otp_input_resend)
            binding.resendButton.run {
                setText(text)
                setType(ButtonType.Primary)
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
