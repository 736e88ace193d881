/*
 * Wraps one InstallmentIssueExecutor in a zero-argument function that returns that same instance
 * on every call.
 */
package uz.myid.android.sdk

class ExecutorProvider(
    private val executor: InstallmentIssueExecutor
) : Lambda2(arity = 0), Function0<InstallmentIssueExecutor> {
    override fun invoke(): InstallmentIssueExecutor = executor
}
