package uz.myid.android.sdk

/** The deposit OTP setting at the bank. */
interface DepositOtpRepository {
    /** Turns the OTP off after a photo check; the result is whether the bank did so. */
    suspend fun disableDepositOtp(request: IdentityRequest): Result<Boolean>
}

class DepositOtpRepositoryImpl(private val api: OtpApi2) : DepositOtpRepository {
    override suspend fun disableDepositOtp(request: IdentityRequest): Result<Boolean> =
        api.disable(request).mapCatching { it.data?.success == true }
}
