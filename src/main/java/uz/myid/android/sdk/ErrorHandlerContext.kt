/*
 * Coroutine context element registered under whichever key the caller passes, acting as the
 * exception handler for that context.
 */
package uz.myid.android.sdk

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ErrorHandlerContext(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), ExceptionHandlerElement {

    // Uncaught coroutine exceptions are ignored
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
