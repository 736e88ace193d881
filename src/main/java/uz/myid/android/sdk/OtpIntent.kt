package uz.myid.android.sdk

/**
 * User intents for the OTP flow; currently only requesting a code.
 */
internal sealed interface OtpIntent {
    data object RequestOtpCode : OtpIntent
}
