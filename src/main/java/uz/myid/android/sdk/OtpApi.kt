/*
 * Retrofit-style endpoints: a GET asks for a phone OTP, and a POST sends the verification request
 * body. Both suspend and return Result2.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.feature.account.change.phone.number.otp.data.rest.model.OtpVerifyRequest

internal interface OtpApi {
    @GET("/api/v1/remote-auth/phone/otp")
    suspend fun requestPhoneOtp(): Result2<DataResponse<String>>

    @POST("/api/v1/remote-auth/phone/otp/verify")
    suspend fun verifyPhoneOtp(@Body otpVerify: OtpVerifyRequest): Result2<DataResponse<Any>>
}
