/*
 * Declares suspending HTTP endpoints that fetch one payment by its id or a page of payments
 * filtered by type, each returning a Result.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.asia.pay.history.impl.data.model.response.PaymentsPagingResponse
import uz.gallenex.feature.asia.pay.history.impl.data.model.response.PaymentsResponse

interface AsiaPayApi {
    @GET("services/asia-pay/api/v1/payment/{id}")
    suspend fun fetchPaymentById(@Path("id") id: Long): Result<PaymentsResponse>

    /**
     * Page and size are passed straight through as query parameters, with no range checks.
     */
    @GET("services/asia-pay/api/v1/payments")
    suspend fun fetchPayments(
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Result<PaymentsPagingResponse>
}
