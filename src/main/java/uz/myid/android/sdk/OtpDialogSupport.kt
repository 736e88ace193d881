package uz.myid.android.sdk

import android.os.CountDownTimer
import uz.anormobile.retail.R

/**
 * The resend countdown of the one-time code dialog: 60 seconds, ticking once a second, as
 * ResendCodeTimer does for OtpDialogFragment. At the end resend turns back on and submit off.
 */
internal fun ResendCodeTimer(screen: OtpDialogFragment2): CountDownTimer = object : CountDownTimer(60000L, 1000L) {
    override fun onFinish() {
        screen.isResendEnabled.set(true)
        screen.binding.resendButton.isClickable = true
        screen.isSubmitEnabled.set(false)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left, rounded down: 59500 ms shows as 59.
        screen.binding.countdownText.text = screen.getString(R.string.codeWillComeWithin, (millisUntilFinished / 1000).toString())
    }
}

/**
 * Whether the screen that opens the one-time code dialog sends the code itself (a 6-digit code,
 * started through OtpDialogListener.onStartCountDown) instead of the dialog asking for an SMS.
 * No remote config answers here, so it keeps its default.
 */
object UniversalOtpFlag : FeatureFlag<BooleanFlagValue> {
    override fun getId(): String = "universal_otp_by_screen"

    override fun value(): BooleanFlagValue = BooleanFlagValue(false)
}
