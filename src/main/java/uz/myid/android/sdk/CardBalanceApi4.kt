/*
 * Declares suspend endpoints for the account list and per-network card balances, each wrapping a
 * DataResponse list in Result2.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse

interface CardBalanceApi4 {
    @GET("services/card-balance-ms/api/v1/accounts")
    suspend fun getAccounts(): Result2<DataResponse<List<AccountResponse>>>

    /**
     * UZCARD and HUMO calls share one response type and differ only in the path segment.
     */
    @GET("services/card-balance-ms/api/v1/balances/UZCARD")
    suspend fun getUzcardBalances(): Result2<DataResponse<List<LocalCardBalanceResponse>>>

    @GET("services/card-balance-ms/api/v1/balances/HUMO")
    suspend fun getHumoBalances(): Result2<DataResponse<List<LocalCardBalanceResponse>>>
}
