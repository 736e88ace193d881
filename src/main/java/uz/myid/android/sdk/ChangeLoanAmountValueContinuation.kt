/*
 * Emits the given amount into the executor's loanAmountValues each time it is invoked with a
 * coroutine scope.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

internal class ChangeLoanAmountValueContinuation(val executor: InstallmentReviewStageExecutor, val amount: Long) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        executor.loanAmountValues.emit(amount)
    }
}
