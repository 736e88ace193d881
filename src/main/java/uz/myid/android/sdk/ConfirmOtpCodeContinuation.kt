package uz.myid.android.sdk

/**
 * Resumes confirmOtpCode with null arguments after a suspension.
 */
internal class ConfirmOtpCodeContinuation(private val executor: AuthOtpExecutor) {
    private var executorRef: AuthOtpExecutor? = null
    private var result: Any? = null
    private var label: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // marks the continuation as resumed
        label = label or Int.MIN_VALUE
        return executor.confirmOtpCode(null, null)
    }
}
