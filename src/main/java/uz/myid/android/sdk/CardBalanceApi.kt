/*
 * Declares suspending GET calls to the card-balance service for accounts, cards and per-network
 * balance lists, each wrapped in BaseResponse2.
 */
package uz.myid.android.sdk

/**
 * Retail Card Balance API service
 */
interface CardBalanceApi {

    @GET("services/card-balance-ms/api/v1/accounts")
    suspend fun getAccounts(): BaseResponse2<List<WalletResponse3>>

    @GET("services/card-balance-ms/api/v1/balances/UZCARD")
    suspend fun getUzcardBalances(): BaseResponse2<List<CardBalanceResponse2>>

    /**
     * MASTER_CARD balances have their own response type, while UZCARD and HUMO share
     * CardBalanceResponse2.
     */
    @GET("services/card-balance-ms/api/v1/balances/MASTER_CARD")
    suspend fun getMasterCardBalances(): BaseResponse2<List<MasterCardBalanceResponse>>

    @GET("services/card-balance-ms/api/v1/balances/HUMO")
    suspend fun getHumoBalances(): BaseResponse2<List<CardBalanceResponse2>>

    @GET("services/card-balance-ms/api/v1/cards")
    suspend fun getCards(): BaseResponse2<List<CardResponse3>>
}
