/*
 * Declares a suspend Retrofit call to the deposit endpoint that returns the payload wrapped in a
 * data response.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.core.network.model.data.DataResponse

interface DepositApi {
    @GET("services/depositms/api/deposit")
    suspend fun deposit(@Body request: ActiveProductRequest): Response<DataResponse<DepositPayload>>
}
