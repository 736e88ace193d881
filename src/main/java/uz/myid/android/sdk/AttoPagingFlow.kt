/*
 * Builds a paging flow for a search query and forwards it downstream, as the suspend body behind
 * the view model's flatMapLatest. invoke makes a fresh frame holding the collector and query, then
 * runs invokeSuspend. invokeSuspend creates a page fetcher over a ControlScreenProvider source and
 * emits all its pages into the collector. label records whether that emitAll has already been
 * started.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel

@CoroutineDebugMetadata(
    c = "uz.gallenex.retail.ui.cards.transport.screens.control.AttoViewModel\$special\$\$inlined\$flatMapLatest\$1",
    f = "AttoViewModel.kt",
    l = [189],
    m = "invokeSuspend"
)
public class AttoPagingFlow(
    completion: BaseContinuation<*>?,
    private val viewModel: AttoViewModel
) : SuspendLambdaFrame(3, completion), TriFunction {
    public var label: Int = 0
    /**
     * collector and query are set by invoke before invokeSuspend runs; query must be a String, or
     * state 0 throws ClassCastException.
     */
    public var collector: FlowCollector? = null
    public var query: Any? = null

    override fun invokeSuspend(result: Any): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val collector = this.collector
                val query = this.query as String
                val config = PagingConfig(pageSize = 20, enablePlaceholders = false)
                val factory = ControlScreenProvider(viewModel, query)
                // A suspending factory is used directly; any other one is called from a suspend lambda
                val fetcher = PageFetcher(
                    if ((factory as Any) is SuspendingPagingSourceFactory) {
                        (factory as SuspendingPagingSourceFactory)::create
                    } else {
                        suspend { factory() }
                    },
                    null,
                    config
                )
                // Set before the call so that a resume after suspension lands in state 1 instead
                // of building the fetcher again.
                label = 1
                if (FlowOperators.emitAll(this, fetcher.flow, collector) === suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(collector: Any?, query: Any?, completion: Any?): Any? {
        // A new frame for each call keeps each query's collector and query separate.
        val lambda = AttoPagingFlow(completion as BaseContinuation<*>?, viewModel)
        lambda.collector = collector as FlowCollector?
        lambda.query = query
        return lambda.invokeSuspend(Unit)
    }
}
