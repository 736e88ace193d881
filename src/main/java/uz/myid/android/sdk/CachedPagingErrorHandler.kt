package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

// Empty suspend block of androidx.paging's cachedIn; it only rethrows a failed result.
class CachedPagingErrorHandler(arity: Int, completion: Continuation2?) : AbstractSuspendLambda(arity, completion),
    TripleArgCallback<FlowCollector<Any?>, Throwable, Continuation2, Any> {

    override fun invokeSuspend(result: Any): Any {
        // This value is read and then discarded; the block never suspends.
        tD0.COROUTINE_SUSPENDED
        // This rethrows if result carries a failure, and otherwise does nothing.
        x94.b(result)
        return Unit
    }

    override fun invoke(collector: FlowCollector<Any?>, error: Throwable, continuation: Continuation2): Any {
        // Each call builds a fresh instance with arity 3 for the collector, error and
        // continuation, then runs it straight away.
        return CachedPagingErrorHandler(3, continuation).invokeSuspend(Unit)
    }
}
