/*
 * Suspending three-argument lambda run as a label-driven state machine. call creates a fresh
 * instance for each invocation, stores the collector and query on it, and starts invokeSuspend.
 * State 0 builds a flow from the query and emits it all into the collector. State 1 handles
 * resumption after that emit suspends.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

class ObserveSearchQueryContinuation(
    continuation: WB0<Any?>,
    private val viewModel: MerchantSearchViewModel
) : mE4(3, continuation),
    TripleArgCallback<Any?, Any?, Any?> {
    /**
     * 0 before the emit starts and 1 once it has begun; any other value throws.
     */
    var label: Int = 0
    /**
     * Set by call before invokeSuspend runs.
     */
    var collector: FlowCollector<Any?>? = null
    var query: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                x94.b(result)
                val collector: FlowCollector<Any?>? = this.collector
                // A non-String query throws ClassCastException. For example, "ab" leads to the
                // idle state and "abc" starts a search.
                val query: String = this.query as String
                // Short queries reset to the idle state, longer ones search by name
                val topupFlow: Flow<Any?> = (if (query.length < 3) { PagingDataSource2(
                    SearchState.SetIdleState(lf1.a)
                ) } else { StartActionFlow(
                    OnStartFlow(2, null),
                    RecipientsMappingFlow(BlockFlow(RecipientsSearchBlock(viewModel, query, null)), viewModel)
                ) })
                // The label is advanced before emitting, so a resume after suspension enters
                // branch 1 instead of rebuilding the flow.
                this.label = 1
                // Returning the suspended marker hands control back; completion comes later
                // through branch 1.
                if (Collector2.emitAllInto(this, topupFlow, collector) === tD0.COROUTINE_SUSPENDED) {
                    return tD0.COROUTINE_SUSPENDED
                }
            }

            // On resumption the result passes to x94.b, and the method then returns Unit.
            1 -> x94.b(result)

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun call(receiver: Any?, argument: Any?, completion: Any?): Any? {
        val executor: FlowCollector<Any?> = receiver as FlowCollector<Any?>
        val query: Any? = argument
        val continuation: WB0<Any?> = completion as WB0<Any?>
        val safeItem4: ObserveSearchQueryContinuation = ObserveSearchQueryContinuation(continuation, viewModel)
        safeItem4.collector = executor
        safeItem4.query = query
        return safeItem4.invokeSuspend(Unit)
    }

}
