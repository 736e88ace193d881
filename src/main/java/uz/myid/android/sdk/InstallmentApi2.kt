/*
 * Retrofit interface with three suspend calls, each wrapped in Result: apply an installment promo
 * code, fetch a bank product by id, and delete a promo by id.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import uz.gallenex.core.network.model.data.DataResponse

interface InstallmentApi2 {

    @POST("services/dynamicformms/api/installment/promo")
    suspend fun applyInstallmentPromo(
        @Body promocode: PromocodeBody
    ): Result<DataResponse<PromoCodeActivationResponse>>

    @GET("services/dynamicformms/api/v2/products/{id}")
    suspend fun fetchProduct(
        @Path("id") id: Long
    ): Result<BankProductResponse>

    /**
     * Unlike the other two paths, this one has no services/dynamicformms prefix.
     */
    @DELETE("api/installment/promo/{id}")
    suspend fun deleteInstallmentPromo(
        @Path("id") id: Long
    ): Result<DataResponse<Unit>>

}
