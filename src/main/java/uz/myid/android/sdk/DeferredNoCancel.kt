/*
 * ScopedCoroutine subclass that passes its continuation and context straight to the parent and
 * declines to handle any exception itself.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class DeferredNoCancel<T>(continuation: Continuation<*>, context: CoroutineContext) :
    ScopedCoroutine<T>(continuation, context) {
    /**
     * Reports every exception as not handled.
     */
    override fun handleException(throwable: Throwable): Boolean = false
}
