/*
 * Declares Retrofit suspend endpoints for OTP send and verify, user limits, transfer calculation
 * and a customer block check. Each returns Result2 around a nullable payload, so callers must
 * handle both the wrapper and a missing body. Paths are relative and resolve against the Retrofit
 * base URL. The interface itself imposes no call order.
 */
package uz.myid.android.sdk

import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MyIdApiService {

    /* ================= OTP (ASIA-PAY) ================= */

    @POST("services/asia-pay/api/v1/otp-send")
    suspend fun sendOtp(
        @Body request: JsonObject
    ): Result2<OtpResponse?>

    /**
     * Unlike sendOtp, which takes a raw JsonObject, this call takes a typed request that
     * Retrofit's converter serializes.
     */
    @POST("services/asia-pay/api/v1/otp-verify")
    suspend fun verifyOtp(
        @Body request: OtpVerifyRequest
    ): Result2<OtpVerifyResponse?>

    /* ================= USER LIMITS ================= */

    @GET("services/asia-pay/api/v1/get-user-limits")
    suspend fun getUserLimits(): Result2<List<UserLimitResponse?>?>

    /* ================= CALCULATION ================= */

    @POST("services/asia-pay/api/v1/calc")
    suspend fun calculateTransfer(
        @Body request: CalcRequest
    ): Result2<CalcResponse2?>

    /* ================= BLOCK STATUS (MBMS) ================= */

    @GET("services/mbms/api/v1/is-customer-blocked")
    suspend fun isCustomerBlocked(): Result2<CheckUserIsBlockedResponse?>
}
