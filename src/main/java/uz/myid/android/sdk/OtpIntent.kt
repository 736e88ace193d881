package uz.myid.android.sdk

/**
 * User intents for the OTP flow; currently only requesting a code.
 */
internal sealed interface OtpIntent {
    data object RequestOtpCode : OtpIntent

    /** The change-phone-number code screen: the code entered, a new code, and leaving. */
    class SubmitEnteredCode(val code: String) : OtpIntent

    data object Reload : OtpIntent

    data object Close : OtpIntent
}
