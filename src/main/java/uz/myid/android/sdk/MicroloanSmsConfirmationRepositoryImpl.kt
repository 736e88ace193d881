/*
 * Requests and verifies SMS one-time codes through CardPermissionApi, wrapping the arguments in
 * request objects.
 */
package uz.myid.android.sdk

internal class MicroloanSmsConfirmationRepositoryImpl(
    private val restService: CardPermissionApi
) : MicroloanSmsConfirmationRepository {

    suspend fun requestOtpCode(hash: String, phoneNumber: String) =
        restService.sendOtp(RequestOtpRequest(hash, phoneNumber))

    /**
     * A null hash is turned into an empty string before verification.
     */
    suspend fun verifyOtpCode(hash: String?, otpCode: String, isTrustedDevice: Boolean) =
        restService.verifyOtp(VerificationPayload(hash.orEmpty(), otpCode, isTrustedDevice))
}
