/*
 * Helpers that run a suspend function given as (receiver, continuation) -> Any?, modelled on the
 * standard library's coroutine intrinsics. createCoroutineUnintercepted returns a continuation
 * that does nothing until it is resumed; the first resume runs the function and a second forwards
 * its result. intercepted asks a ContinuationImpl for its intercepted form. startCoroutine calls
 * the function at once with a wrapped completion. Which wrapper class is used depends only on
 * whether the completion's context is EmptyCoroutineContext.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineUtils {

    fun <R, T> createCoroutineUnintercepted(
        function: (R, Continuation<T>) -> Any?,
        receiver: R,
        completion: Continuation<T>
    ): Continuation<Unit> {
        // A function that is a SuspendFunctionMarker builds its own continuation through create.
        // Any other function is wrapped in the hand-written two-step state machine below.
        val probeCompletion = if (function is SuspendFunctionMarker) {
            function.create(receiver, completion)
        } else {
            val context = completion.context
            // An empty context selects SuspendLambdaBase. Any other context selects
            // ContinuationImpl, which is also given that context. Both run the same label machine.
            if (context === EmptyCoroutineContext) {
                object : SuspendLambdaBase(completion) {
                    var label = 0
                    override fun invokeSuspend(result: Any?): Any? {
                        // label 0 is the first resume: it rethrows a failed result and then calls
                        // the function with this continuation. label 1 is a resume after the
                        // function suspended: it rethrows a failure or returns the value. A third
                        // resume throws.
                        when (label) {
                            0 -> {
                                label = 1
                                ResultKt.throwIfFailure(result)
                                // If the function suspends instead of returning, it later resumes
                                // this continuation, and that resume lands in label 1.
                                return function(receiver, this as Continuation<T>)
                            }

                            1 -> {
                                label = 2
                                ResultKt.throwIfFailure(result)
                                return result
                            }

                            else -> throw IllegalStateException("This coroutine had already completed")
                        }
                    }
                }
            } else {
                object : ContinuationImpl(completion, context) {
                    var label = 0
                    override fun invokeSuspend(result: Any?): Any? {
                        when (label) {
                            0 -> {
                                label = 1
                                ResultKt.throwIfFailure(result)
                                return function(receiver, this as Continuation<T>)
                            }

                            1 -> {
                                label = 2
                                ResultKt.throwIfFailure(result)
                                return result
                            }

                            else -> throw IllegalStateException("This coroutine had already completed")
                        }
                    }
                }
            }
        }
        // The cast is unchecked; the caller starts the coroutine by resuming this object.
        return probeCompletion as Continuation<Unit>
    }


    /**
     * Returns intercepted() of a ContinuationImpl when that result is non-null. Every other input,
     * including a null intercepted result, is returned unchanged.
     */
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> {

        val probeContinuation = (continuation as? ContinuationImpl)

        return if (probeContinuation != null) {
            probeContinuation.intercepted() ?: continuation
        } else {
            continuation
        }
    }


    /**
     * Unlike createCoroutineUnintercepted, this invokes the function immediately on the calling
     * thread and returns whatever that call returns.
     */
    fun <R, T> startCoroutine(
        function: (R, Continuation<T>) -> Any?,
        receiver: R,
        completion: Continuation<T>
    ): Any? {

        val context = completion.context

        // Same split as above: an empty context uses CompletionContinuation; otherwise
        // ContextCompletionContinuation also receives the context.
        val wrapped = if (context === EmptyCoroutineContext) {
            CompletionContinuation(completion)
        } else {
            ContextCompletionContinuation(completion, context)
        }

        return (function as Function2<R, Continuation<T>, Any?>)
            .invoke(receiver, wrapped)
    }
}
