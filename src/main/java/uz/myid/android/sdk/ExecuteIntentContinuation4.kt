/*
 * Suspending wrapper that runs the executor's history load when invoked.
 */
package uz.myid.android.sdk

class ExecuteIntentContinuation4(private val executor: PaymentHistoryExecutor) {
    suspend fun invokeSuspend() {
        executor.loadHistory()
    }
}
