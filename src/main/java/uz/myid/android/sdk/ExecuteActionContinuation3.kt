/*
 * Suspending wrapper whose execute only awaits the executor's loadHistory.
 */
package uz.myid.android.sdk

class ExecuteActionContinuation3(private val executor: PaymentHistoryExecutor) {
    suspend fun execute() {
        executor.loadHistory()
    }
}
