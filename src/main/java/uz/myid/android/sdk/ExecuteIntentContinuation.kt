/*
 * Sends the auth request with the OTP taken from an entered-code action.
 */
package uz.myid.android.sdk

class ExecuteIntentContinuation(
    val executor: AuthOtpExecutor,
    val intent: OtpAction
) {
    suspend fun execute() {
        // Any other OtpAction fails this cast with ClassCastException.
        val otpCode = (intent as OtpAction.OtpEntered).otp
        executor.performAuthRequest(otpCode, null)
    }
}
