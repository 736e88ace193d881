/*
 * Suspends while the executor requests transaction history for the request, passing false.
 */
package uz.myid.android.sdk

private suspend fun historyListIntentCoroutine(
    executor: MonitoringHistoryListRequestExecutor,
    request: TransactionHistoryRequest
) {
    executor.requestTransactionHistory(request, false)
}
