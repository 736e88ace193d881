package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uz.gallenex.feature.hermes.data.apiservice.CountryResponse
import uz.gallenex.feature.hermes.data.apiservice.HistoryResponse
import uz.gallenex.feature.hermes.data.apiservice.SendingCommissionRateRequest
import uz.gallenex.feature.hermes.data.apiservice.SendingCommissionRateResponse
import uz.gallenex.feature.hermes.data.apiservice.SendingOTPRequest
import uz.gallenex.feature.hermes.data.apiservice.SendingOTPResponse
import uz.gallenex.feature.hermes.data.apiservice.SendingOTPVerifyRequest
import uz.gallenex.feature.hermes.data.apiservice.SendingOTPVerifyResponse
import uz.gallenex.feature.hermes.data.apiservice.SendingTransactionInitRequest

internal interface HermesApi {

    // ===== CUSTOMER STATUS =====

    @GET("services/mbms/api/v1/is-customer-blocked")
    suspend fun isCustomerBlocked(): Result2<CheckUserIsBlockedResponse2>

    // ===== COUNTRIES =====

    @GET("services/hermes-ms/api/v1/countries")
    suspend fun getCountries(): Result2<List<CountryResponse>>

    // ===== HISTORY =====

    @GET("services/hermes-ms/api/v1/transactions/history")
    suspend fun getTransactionHistory(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Result2<HistoryResponse>

    /**
     * The transactionId is substituted into the {id} path segment, so Retrofit URL-encodes it as
     * part of the path rather than sending it as a query.
     */
    @GET("services/hermes-ms/api/v1/transactions/{id}")
    suspend fun getTransaction(
        @Path("id") transactionId: String
    ): Result2<HistoryByIdResponse>

    // ===== TRANSACTION FLOW =====

    @POST("services/hermes-ms/api/v1/transactions/request-otp")
    suspend fun requestTransactionOtp(
        @Body body: SendingOTPRequest
    ): Result2<SendingOTPResponse>


    @POST("services/hermes-ms/api/v1/transactions/confirm")
    suspend fun confirmTransaction(
        @Body body: SendingOTPVerifyRequest
    ): Result2<SendingOTPVerifyResponse>

    /**
     * The request body and serviceId, sent as a query parameter, go in the same POST; both are
     * required parameters.
     */
    @POST("services/hermes-ms/api/v1/transactions/get-commission-rate")
    suspend fun getCommissionRate(
        @Body body: SendingCommissionRateRequest,
        @Query("serviceId") serviceId: Int
    ): Result2<SendingCommissionRateResponse>

    /**
     * Returns SendingTransactionInitResponse from this package, unlike the other sending types,
     * which are imported from the apiservice package.
     */
    @POST("services/hermes-ms/api/v1/transactions/init")
    suspend fun initTransaction(
        @Body body: SendingTransactionInitRequest
    ): Result2<SendingTransactionInitResponse>
}
