/*
 * Declares one suspend GET request returning card balances wrapped in DataResponse.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse

interface CardsApi {

    @GET("services/card-balance-ms/api/v1/cards")
    suspend fun getCards(): ApiResponse<DataResponse<List<CardBalanceResponse>>>
}
