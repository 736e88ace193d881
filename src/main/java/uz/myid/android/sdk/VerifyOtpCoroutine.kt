/*
 * Verifies an OTP code with the hash held in the executor's state. It emits Exit on success and
 * the error message otherwise.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.feature.account.change.phone.number.otp.data.rest.model.OtpVerifyRequest

internal suspend fun OtpExecutor.verifyOtp(code: String) {
    // Throws unless the current state is OtpData2.
    val otpCode = (getState() as OtpState5.OtpData2).hashOtp
    val body = OtpVerifyRequest(
        hash_code = otpCode,
        code = code
    )
    val result = (repository as OtpRepositoryImpl).verifyOtp(otpVerifyRequest = body)
    if (result.isSuccess) {
        val response = result.getOrNull() as DataResponse<Unit?>
        emit(OtpNavigation.Exit)
    } else {
        result.exceptionOrNull()?.let {
            // A null exception message is emitted as empty text.
            emit(OtpNavigation.Message2(it.message ?: ""))
        }
    }
}
