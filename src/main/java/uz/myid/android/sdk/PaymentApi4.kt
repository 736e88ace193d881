/*
 * Retrofit endpoints for asia-pay. One reads a payment order whose numeric id is placed in the URL
 * path, and the other posts a track-URL request body. Both are suspend calls wrapped in Result.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import uz.gallenex.feature.asia.pay.transaction.impl.data.model.request.TrackUrlRequest
import uz.gallenex.feature.asia.pay.transaction.impl.data.model.response.OrderResponse

interface PaymentApi4 {
    @GET("services/asia-pay/api/v1/payment/{id}")
    suspend fun getPaymentOrder(@Path("id") id: Int): Result<OrderResponse>

    @POST("services/asia-pay/api/v1/track-url")
    suspend fun trackUrl(@Body request: TrackUrlRequest): Result<Any>
}
