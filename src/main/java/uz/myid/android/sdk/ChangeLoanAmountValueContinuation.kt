package uz.myid.android.sdk

/**
 * Pushes a new loan amount into the executor's shared flow; the scope argument is ignored.
 */
internal class ChangeLoanAmountValueContinuation(val executor: InstallmentReviewStageExecutor, val amount: Long) : suspend (CoroutineScopeOwner) -> Unit {
    override suspend fun invoke(scope: CoroutineScopeOwner) {
        // emit suspends until collectors accept the value if the flow buffers nothing.
        executor.loanAmountValues.emit(amount)
    }
}
