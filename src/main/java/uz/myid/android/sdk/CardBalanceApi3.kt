/*
 * Declares two suspending GET calls to the card balance service, one listing cards and one hitting
 * sync-cards, both returning card lists.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse

interface CardBalanceApi3 {
    @GET("services/card-balance-ms/api/v1/cards")
    suspend fun getCards() : Result2<DataResponse<List<CardResponse2>>>

    @GET("services/card-balance-ms/api/v1/sync-cards")
    suspend fun syncCards() : Result2<DataResponse<List<CardResponse2>>>
}
