/*
 * Base continuation that holds its coroutine context and caches the interceptor-wrapped version of
 * itself. intercepted asks the context's ContinuationInterceptor only once and then reuses the
 * result, and releaseIntercepted hands that result back and marks the cache completed.
 */
package uz.myid.android.sdk

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptedContinuation : ContinuationBase {
    @Transient
    private var intercepted: Continuation<Any?>? = null

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    constructor(completion: Continuation<Any?>?) : this(
        completion,
        completion?.context
    )

    /**
     * The one-argument constructor copies the completion's context, so a null completion leaves
     * this null, and reading context then throws.
     */
    private val _context: CoroutineContext?

    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(
                intercepted
            )
        }
        this.intercepted = CompletedContinuation
    }
}
