/*
 * Continuation state kept while withTimeoutOrNull is suspended.
 */
package uz.myid.android.sdk

@CoroutineDebugInfo(c = "kotlinx.coroutines.TimeoutKt", f = "Timeout.kt", l = [101], m = "withTimeoutOrNull")
internal class WithTimeoutOrNullContinuation<T>(
    completion: CoroutineContinuation?
) : AnnotationTableEntry(completion) {

    /**
     * The block, coroutine, result and label fields keep their values across suspension so the
     * call can continue where it stopped.
     */
    @JvmField
    var block: Function2<*, *, *>? = null

    @JvmField
    var coroutine: TimeoutJob? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // Setting the sign bit marks this continuation as resuming, so withTimeoutOrNull reuses it
        // and continues from the saved label.
        label = label or Int.MIN_VALUE
        return TimeoutSupport.withTimeoutOrNull(0L, null, this)
    }
}
