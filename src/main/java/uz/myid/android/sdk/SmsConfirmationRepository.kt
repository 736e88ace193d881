/*
 * Adapts SMS confirmation calls to the REST service by wrapping the arguments in request objects
 * and returning the service's result unchanged.
 */
package uz.myid.android.sdk

internal class SmsConfirmationRepository(
    private val restService: SmsRestService,
) : SmsConfirmationApi {
    override suspend fun requestOtpCode(
        applicant: String,
        confirmationHash: String,
    ) = restService.requestOtpCode(
        request = OtpCodeRequest(
            applicantId = applicant,
            verificationId = confirmationHash,
        ),
    )

    /**
     * A null applicant is sent as an empty string, the confirmation code goes into verificationId,
     * and the flag goes into type.
     */
    override suspend fun verifyOtpCode(
        applicant: String?,
        confirmationCode: String,
        confirmationHash: Boolean,
    ) = restService.verifyOtpCode(
        request = VerificationResult(
            applicantId = applicant ?: "",
            verificationId = confirmationCode,
            type = confirmationHash,
        ),
    )
}
