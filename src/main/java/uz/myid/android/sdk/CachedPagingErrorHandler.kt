/*
 * Implements a three-argument suspend callback over AbstractSuspendLambda that takes a flow
 * collector, a throwable and a continuation, and ends with Unit.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// Empty suspend block of androidx.paging's cachedIn; it only rethrows a failed result.
class CachedPagingErrorHandler(arity: Int, completion: Continuation?) : AbstractSuspendLambda(arity, completion),
    TripleArgCallback<FlowCollector<Any?>, Throwable, Continuation, Any> {

    override fun invokeSuspend(result: Any): Any {
        tD0.COROUTINE_SUSPENDED
        x94.b(result)
        return Unit
    }

    override fun invoke(collector: FlowCollector<Any?>, error: Throwable, continuation: Continuation): Any {
        // Runs a new arity-3 instance bound to continuation on Unit, so collector and error never
        // reach the body.
        return CachedPagingErrorHandler(3, continuation).invokeSuspend(Unit)
    }
}
