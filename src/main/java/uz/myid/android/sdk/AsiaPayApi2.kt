/*
 * Retrofit interface for the asia-pay service: it fetches the RUB course, creates a payment, and
 * reads the remaining monthly limit for a phone number. Every call is suspending and returns its
 * body wrapped in Result2.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AsiaPayApi2 {

    @GET("services/asia-pay/api/v1/course/RUB")
    suspend fun getRubCourse(): Result2<CourseResponse>

    @POST("services/asia-pay/api/v1/payment/create")
    suspend fun createPayment(@Body request: CreatePaymentRequest): Result2<CreatePaymentResponse>

    /**
     * POST with a phone-number body rather than a GET with a query.
     */
    @POST("services/asia-pay/api/v1/monthly-limit/remaining")
    suspend fun getRemainingMonthlyLimit(@Body request: PhoneNumberRequest): Result2<MonthlyLimitResponse>

}
