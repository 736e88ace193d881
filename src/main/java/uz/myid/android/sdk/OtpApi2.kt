/*
 * Declares the deposit service's OTP endpoints for enabling, disabling and checking status; only
 * disable sends a body, an IdentityRequest.
 */
package uz.myid.android.sdk

interface OtpApi2 {

    @POST("services/depositms/api/v1/otp/enable")
    suspend fun enable(): Result<DepositOtpEnableResponse>

    @POST("services/depositms/api/v1/otp/disable")
    suspend fun disable(@Body request: IdentityRequest): Result<DepositOtpDisableResponse>

    @GET("services/depositms/api/v1/otp/check-status")
    suspend fun checkStatus(): Result<DepositOtpStatusResponse>
}
