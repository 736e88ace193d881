package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.ticket.details.data.model.response.TicketDetailsResponse

interface TransactionHistoryApi2 {
    /**
     * The query parameters carry the journal number, phone and paging values.
     */
    @GET("services/amirsoy-ms/api/v1/transaction/history")
    suspend fun getTransactionHistory(
        @xS3("journalNumber") journalNumber: String,
        @xS3("page") page: Int,
        @xS3("phone") phone: String,
        @xS3("size") size: Int
    ): Result2<TicketDetailsResponse>
}
