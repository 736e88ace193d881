/*
 * Declares the auto-payment credit calls: a GET reads the form for an offer or credit, and a POST
 * saves a filled request, each returning a Result.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import uz.gallenex.feature.credit.auto.payment.data.model.AutoPaymentBaseResponse
import uz.gallenex.feature.credit.auto.payment.data.model.SaveAutoPaymentRequest

interface AutoPaymentApi {

    /**
     * Both ids are nullable, and Retrofit drops a query parameter whose value is null, so either
     * id can be left out.
     */
    @GET("/services/creditms/api/v1/get-autopayment-form")
    suspend fun getAutoPaymentForm(
        @Query("offerId") offerId: Long?,
        @Query("creditId") creditId: Long?,
    ): Result<AutoPaymentBaseResponse>

    @POST("/services/creditms/api/v1/save-autopayment")
    suspend fun saveAutoPayment(@Body saveRequest: SaveAutoPaymentRequest): Result<Any>

}
