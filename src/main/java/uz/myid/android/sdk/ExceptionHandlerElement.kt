package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext

/**
 * Found in a coroutine context under the Key companion, e.g. context[ExceptionHandlerElement].
 */
public interface ExceptionHandlerElement : CoroutineContext.Element {
    /**
     * The exception handler function.
     *
     * @param context the context in which the exception occurred.
     * @param exception the exception to handle.
     */
    public fun handleException(context: CoroutineContext, exception: Throwable)

    /**
     * Key for [ExceptionHandlerElement].
     */
    public companion object Key : CoroutineContext.Key<ExceptionHandlerElement>
}
