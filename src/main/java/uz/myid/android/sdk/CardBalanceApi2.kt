/*
 * Declares suspend GET endpoints of version 2 of the card-balance service; each call returns its
 * list wrapped in `ApiResult`, and the `{brand}` path segment is filled from the `brand` argument.
 */
package uz.myid.android.sdk

interface CardBalanceApi2 {

    @GET("services/card-balance-ms/api/v2/cards")
    suspend fun getCards(): ApiResult<List<CardResponse>>

    @GET("services/card-balance-ms/api/v2/get-balances-and-statuses/{brand}")
    suspend fun getBalancesAndStatuses(@Path("brand") brand: String): ApiResult<List<CardBalanceResponse>>

    @GET("services/card-balance-ms/api/v2/accounts")
    suspend fun getAccounts(): ApiResult<List<WalletResponse>>
}
