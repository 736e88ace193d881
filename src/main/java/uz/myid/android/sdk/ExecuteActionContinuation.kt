/*
 * Suspending action that ignores the given scope and asks the executor to load active cards.
 */
package uz.myid.android.sdk

class ExecuteActionContinuation(private val executor: TezQrPayExecutor) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        executor.loadActiveCards()
    }
}
