/*
 * Declares two suspending POST endpoints for a card permission: one sends a one-time code request,
 * and the other verifies a payload.
 */
package uz.myid.android.sdk

interface CardPermissionApi {

    @POST("services/cardlink-ms/api/v1/credit/card/permission/send/otp")
    suspend fun sendOtp(@Body request: RequestOtpRequest): Result2<OtpResponse2>

    @POST("services/cardlink-ms/api/v1/credit/card/permission/verify/otp")
    suspend fun verifyOtp(@Body payload: VerificationPayload): Result2<Unit>
}
