/*
 * Retrofit endpoints for paged credit history and two recipient lists; each is a suspend call that
 * returns a Result.
 */
package uz.myid.android.sdk

import retrofit2.http.GET
import retrofit2.http.Query

interface TransferApi {

    /**
     * Because the path starts with a slash, Retrofit resolves it from the host root of the base
     * URL, unlike the two relative paths below.
     */
    @GET("/services/dynamicformms/api/form-agents/credit-history")
    suspend fun getCreditHistory(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("visible") visible: Int?,
        @Query("status") status: Int?,
    ): Result<List<CreditHistoryResponse>>

    @GET("services/mbms/api/get-saved-recipients")
    suspend fun getSavedRecipients(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("search") search: String?
    ): Result<RecipientResponse2>

    @GET("services/mbms/api/p2p-last-recipients")
    suspend fun getP2pLastRecipients(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("search") search: String?
    ): Result<RecipientResponse2>
}
