package uz.myid.android.sdk

/**
 * API interface for fetching paginated transaction history.
 */

interface TransactionHistoryApi {

    /**
     * Page and size go as query parameters, together with the phone number whose history is
     * fetched.
     */
    @GET("services/amirsoy-ms/api/v1/transaction/history")
    suspend fun fetchHistory(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("phone") phone: String,

        ): Result2<TransactionHistoryResponse>
}
