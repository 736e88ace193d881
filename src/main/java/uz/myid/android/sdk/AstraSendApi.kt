/*
 * Declares the HTTP endpoints behind transfers: a paged operation history, country lists and an
 * offer link selected by a receive flag, exchange rates, and the check and confirm calls for
 * receiving money, each posting its own request model. The currency wallet call sits under a
 * separate services path from the other endpoints.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for money transfer operations; every call is suspending and wraps its result in
 * Result2.
 */
interface AstraSendApi {

    /**
     * The operation type, page index and page size all go out as query parameters, so paging is
     * driven entirely by the caller.
     */
    @GET("services/astra-send/api/v1/operations/history")
    suspend fun getOperationHistory(
        @Query("operationType") operationType: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Result2<OperationHistoryResponse>

    /**
     * The boolean is sent as the isReceive query value, so one endpoint serves both the sending
     * and receiving country lists.
     */
    @GET("services/astra-send/api/v1/countries")
    suspend fun getCountries(
        @Query("isReceive") isReceive: Boolean
    ): Result2<List<CountryItem>>

    @POST("services/astra-send/api/v1/receive-money/check")
    suspend fun checkReceiveMoney(
        @Body body: CheckReceivingMoneyRequest
    ) : Result2<CheckReceivingMoneyResponse>

    @POST("services/astra-send/api/v1/exchange-rate")
    suspend fun getExchangeRate(
        @Body request: ExchangeRateRequest
    ): Result2<ExchangeRateResponse>

    @POST("services/astra-send/api/v1/receive-money/confirm")
    suspend fun confirmReceiveMoney(
        @Body body: ConfirmReceivingMoneyRequest
    ): Result2<ConfirmReceivingMoneyResponse>

    /**
     * Unlike the other calls, this path targets the dynamicformms service rather than astra-send.
     */
    @POST("services/dynamicformms/api/form-agents/currency-wallet")
    suspend fun getCurrencyWallet(
        @Body body: CreateUsdWalletRequest
    ) : Result2<CreateUsdWalletResponse>

    @GET("services/astra-send/api/v1/get-offer-link")
    suspend fun getOfferLink(
        @Query("isReceive") isReceive: Boolean
    ): Result2<OfferLinkResponse>
}
