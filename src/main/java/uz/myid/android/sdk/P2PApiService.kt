/*
 * Declares Retrofit calls as suspend functions, each path relative to the client's base URL
 * because none starts with a slash. Most calls return Response, so the caller reads the HTTP
 * status and the DefaultResponse body itself. calculateCommission, checkOperationDay and verifyOtp
 * return Result instead, and the call adapter turns their answer into a success or a failure.
 * Request objects go in the body through @Body, while paging and ids go in the URL.
 */
package uz.myid.android.sdk

import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.AccountOwnerModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.CheckAccountOwnerRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.CheckOperationDayResponse
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.p2p.model.RenameRecentRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.SearchModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.TransactionLimitModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP
import uz.gallenex.retail.ui.main.model.RequestMoneyRequest
import uz.gallenex.retail.ui.main.model.RequestMoneyUrl

/**
 * The bank's card-to-card transfer endpoints that CardToCardRepository calls: the card and account
 * owner checks, the history of transfers (paged, searched, renamed, deleted), the commission, the
 * operation day, the request-money link and the transfer limits. The two Result calls go through
 * the client's ResultCallAdapterFactory.
 */
interface P2PApiService {
    @POST("services/mbms/api/v1/p2p/check-card-owner")
    suspend fun checkCardOwner(@Body request: CheckCardOwnerRequest): Response<DefaultResponse<CheckCardOwnerModel>>

    /**
     * The search filter goes in the body and paging goes in the query: page 2 with size 20 asks
     * for services/mbms/api/v1/p2p/history/search?page=2&size=20.
     */
    @POST("services/mbms/api/v1/p2p/history/search")
    suspend fun searchHistory(
        @Body request: SearchModel,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<DefaultResponse<ArrayList<P2PHistory>>>

    /**
     * The same paged list without a filter; page and size pass through unchanged, so their
     * numbering is the server's.
     */
    @GET("services/mbms/api/v1/p2p/history")
    suspend fun getHistory(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<DefaultResponse<ArrayList<P2PHistory>>>

    /**
     * The payload is typed Any, so no model is parsed from the answer; only its status and wrapper
     * are meaningful here.
     */
    @POST("services/mbms/api/v1/p2p/history/rename")
    suspend fun renameRecent(@Body request: RenameRecentRequest): Response<DefaultResponse<Any>>

    /**
     * The record's id replaces {id} in the path: 42 deletes services/mbms/api/v1/p2p/history/42.
     */
    @DELETE("services/mbms/api/v1/p2p/history/{id}")
    suspend fun deleteHistory(@Path("id") id: Long): Response<DefaultResponse<Any>>

    /**
     * Unlike the Response calls, the caller checks the Result for success or failure instead of
     * reading the HTTP code.
     */
    @POST("services/mbms/api/v1/p2p/calculate-commission")
    suspend fun calculateCommission(
        @Body calculateCommissionRequest: CalculateCommissionRequest,
    ): Result<DefaultResponse<CalculateCommissionModel>>

    /**
     * Its Result holds CheckOperationDayResponse directly, with no DefaultResponse wrapper around
     * it.
     */
    @GET("services/mbms/api/v1/p2p/check-operation-day")
    suspend fun checkOperationDay(): Result<CheckOperationDayResponse>

    @POST("services/mbms/api/v1/p2p/check-account-owner")
    suspend fun checkAccountOwner(@Body request: CheckAccountOwnerRequest): Response<DefaultResponse<AccountOwnerModel>>

    @POST("services/mbms/api/v1/p2p/request-money")
    suspend fun loadRequestMoneyLink(@Body request: RequestMoneyRequest): Response<DefaultResponse<RequestMoneyUrl>>

    @GET("services/mbms/api/v1/p2p/transaction-limits")
    suspend fun loadTransactionLimits(): Response<DefaultResponse<TransactionLimitModel>>

    /** The transfer's SMS code check (P2pOtpRepository); the bank answers the transfer's cheque. */
    @POST("services/mbms/api/v1/p2p/transfer/confirm")
    suspend fun verifyOtp(@Body otp: VerificationOTP): Result<DefaultResponse<OtpVerificationData>>
}
