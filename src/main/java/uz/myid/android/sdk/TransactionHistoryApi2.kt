/*
 * HTTP service with one suspend GET for transaction history, filtered by journal number and phone,
 * paged by page and size, returning Result2.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.ticket.details.data.model.response.TicketDetailsResponse

interface TransactionHistoryApi2 {
    @GET("services/amirsoy-ms/api/v1/transaction/history")
    suspend fun getTransactionHistory(
        @Query("journalNumber") journalNumber: String,
        @Query("page") page: Int,
        @Query("phone") phone: String,
        @Query("size") size: Int
    ): Result2<TicketDetailsResponse>
}
