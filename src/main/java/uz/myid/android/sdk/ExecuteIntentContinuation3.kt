/*
 * Suspending block that asks the executor to load history for the captured request, reading the
 * state's filters when it runs rather than when it is created.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal class ExecuteIntentContinuation3(
    private val request: TransactionHistoryRequest,
    private val state: MonitoringHistoryState,
    private val executor: MonitoringHistoryListRequestExecutor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        executor.loadHistory(state.filters, request)
    }
}
