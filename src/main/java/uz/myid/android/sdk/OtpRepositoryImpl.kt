/*
 * Implements OtpRepository by handing each call straight to OtpRemoteService, so every Result,
 * failures included, comes back exactly as the service returns it.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.feature.account.change.phone.number.otp.data.rest.model.OtpVerifyRequest

class OtpRepositoryImpl(
    private val restService: OtpRemoteService,
) : OtpRepository {
    override suspend fun requestOtp(): Result<DataResponse<String>> = restService.requestPhoneOtp()
    override suspend fun verifyOtp(otpVerifyRequest: OtpVerifyRequest): Result<DataResponse<Any>> = restService.verifyPhoneOtp(otpVerifyRequest)
}
