package uz.myid.android.sdk

/**
 * Each history kind has two endpoints, one on monitoring-front and one on monitoringms, taking the
 * same request and returning the same response type. Failures come back inside Result rather than
 * as thrown exceptions, so callers must check the result.
 */
interface RestService {

    @Os3("/services/monitoring-front/api/v1/history/main")
    suspend fun getMainHistoryFront(
        @DX request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @Os3("/services/monitoringms/api/v1/history/main")
    suspend fun getMainHistory(
        @DX request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @Os3("/services/monitoring-front/api/v1/history/main/income")
    suspend fun getIncomeHistoryFront(
        @DX request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @Os3("/services/monitoringms/api/v1/history/main/expense")
    suspend fun getExpenseHistory(
        @DX request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @Os3("/services/monitoringms/api/v1/history/main/income")
    suspend fun getIncomeHistory(
        @DX request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>

    @Os3("/services/monitoring-front/api/v1/history/main/expense")
    suspend fun getExpenseHistoryFront(
        @DX request: TransactionHistoryRequest
    ): Result<TransactionHistoryResponse>
}
