/*
 * Retrofit interface for the transfer feature, in which each suspend method maps to one GET or
 * POST on a path resolved against the Retrofit base URL and returns the reply wrapped in Result2.
 * Most paths target services/upt-ms, while the blocked-customer check uses services/mbms and the
 * user detail call uses api/user-profiles. The methods keep no state between calls.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TransferService {

    @GET(
        "services/upt-ms/api/v1/countries"
    )
    suspend fun getCountries(): Result2<List<CountryResponse>>

    @GET(
        "services/upt-ms/api/v1/transfer-types"
    )
    /**
     * Retrofit appends the argument as a query parameter, so countryId 3 requests
     * transfer-types?countryId=3.
     */
    suspend fun getTransferTypes(
        @Query("countryId") countryId: Long,
    ): Result2<List<TransferTypeResponse>>

    @GET(
        "services/upt-ms/api/v1/get-offer-link"
    )
    suspend fun getOfferLink(): Result2<StringResponse>

    @GET(
        "services/mbms/api/v1/is-customer-blocked"
    )
    suspend fun isCustomerBlocked() : Result2<BooleanResponse>

    @GET(
        "api/user-profiles/getUserDetail"
    )
    suspend fun getUserDetail() : Result2<SenderDetailResponse>

    @GET(
        "services/upt-ms/api/v1/limits"
    )
    /**
     * Both values go into the query string, so arguments 5 and X request
     * limits?transferTypeId=5&operationType=X.
     */
    suspend fun getLimits(
        @Query("transferTypeId") transferTypeId: Long,
        @Query("operationType") operationType: String,
    ): Result2<TransactionsLimitsResponse>

    @POST(
        "services/upt-ms/api/v1/transactions/request-otp"
    )
    suspend fun requestOtp(
        @Body request: SendingOTPRequest
    ): Result2<SendingOTPResponse>

    @POST(
        "services/upt-ms/api/v1/transactions/commission-fee"
    )
    suspend fun getCommissionFee(
        @Body request: TransactionsCommissionFeeRequest
    ): Result2<TransactionsCommissionFeeResponse>

    @GET(
        "services/upt-ms/api/v1/transactions/history"
    )
    /**
     * The three arguments are appended as query values, so page 0, size 20 and type X give
     * history?page=0&size=20&operationType=X.
     */
    suspend fun getTransactionHistory(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("operationType") operationType: String
    ): Result2<HistoryResponse>

    @GET(
        "services/upt-ms/api/v1/transactions/{id}"
    )
    /**
     * Retrofit substitutes id into the {id} segment, so id 42 requests transactions/42.
     */
    suspend fun getTransactionById(
        @Path("id") id:Long,
    ): Result2<TransactionByIdResponse>

    @POST(
        "services/upt-ms/api/v1/transactions/confirm"
    )
    suspend fun confirmTransaction(
        @Body request: ConfirmTransactionRequest
    ): Result2<ConfirmTransactionResponse>

    @POST(
        "services/upt-ms/api/v1/transactions/exchange-rate"
    )
    suspend fun getExchangeRate(
        @Body request: TransactionsExchangeRateRequest
    ): Result2<TransactionsExchangeRateResponse>
}
