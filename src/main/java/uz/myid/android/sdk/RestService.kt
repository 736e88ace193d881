/*
 * Declares suspend POST endpoints for transaction history: main, income and expense. Each is
 * offered under both a monitoring-front and a monitoringms service path. Every call takes a
 * TransactionHistoryRequest body and is declared to return a Result wrapping the response.
 */
package uz.myid.android.sdk

interface RestService {

    /**
     * Paths starting with a slash resolve against the base URL's host root, so any path segment in
     * the base URL is ignored.
     */
    @POST("/services/monitoring-front/api/v1/history/main")
    suspend fun getMainHistoryFront(
        @Body request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @POST("/services/monitoringms/api/v1/history/main")
    suspend fun getMainHistory(
        @Body request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @POST("/services/monitoring-front/api/v1/history/main/income")
    suspend fun getIncomeHistoryFront(
        @Body request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @POST("/services/monitoringms/api/v1/history/main/expense")
    suspend fun getExpenseHistory(
        @Body request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @POST("/services/monitoringms/api/v1/history/main/income")
    suspend fun getIncomeHistory(
        @Body request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @POST("/services/monitoring-front/api/v1/history/main/expense")
    suspend fun getExpenseHistoryFront(
        @Body request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>
}
