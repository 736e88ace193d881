package uz.gallenex.retail.ui.main.fragments.moneysend.otp

/**
 * State of the money-send OTP screen: whether the code is being checked (the confirm button shows
 * its loader) and how many seconds are left before a new code can be requested.
 */
data class VerificationState(
    val isLoading: Boolean = false,
    val secondsLeft: Int = 0,
)
