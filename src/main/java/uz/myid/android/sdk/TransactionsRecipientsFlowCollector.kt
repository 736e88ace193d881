package uz.myid.android.sdk

@DebugMetadata(
    c = "uz.gallenex.feature.transactions.main.TransactionsMainFragment\$recipientPagingData\$2\$invoke\$\$inlined\$flatMapLatest\$1",
    f = "TransactionsMainFragment.kt",
    l = [189],
    m = "invokeSuspend"
)
/**
 * The body of a flatMapLatest. Each upstream chip value replaces the previous recipient paging
 * flow.
 */
class TransactionsRecipientsFlowCollector(
    continuation: Continuation<Any?>?,
    val owner: TransactionsMainFragment,
) : SuspendLambda(3, continuation), TripleArgCallback<Any?, Any?, Any?, Any?> {

    /**
     * Label 0 means not started. Label 1 means emitAll has returned.
     */
    var label: Int = 0
    var flowCollector: FlowCollector? = null
    var value: Any? = null

    override fun invokeSuspend(result: Any): Any {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val flow = flowCollector
            // The upstream value must be a BaseChip, or this cast throws.
            val type = value as BaseChip
            @Suppress("UNUSED_VARIABLE")
            val category = TransactionsMainFragment.ZERO
            val emptySections = (owner.depsLazy.value as ProductSectionsSource).sectionOne
            // Pages hold 20 items.
            val request = PagingConfig(20, 0, false, 0, 62)
            // Each chip builds a new source factory with an empty query string.
            val flow2 = RecipientPagingSourceFactory(emptySections, "", type)
            val pager = Pager(
                if ((flow2 as Any) is SuspendingPagingSourceFactory) {
                    SuspendFactoryCreateReference(
                        1,
                        flow2,
                        SuspendingPagingSourceFactory::class.java,
                        "create",
                        "create(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0
                    )
                } else {
                    PagingSourceFactoryLambda(flow2, null)
                },
                null,
                request
            )
            // The label is set before emitAll, so a resume after suspension ends the state
            // machine.
            label = 1
            // Forwards every page from this pager until flatMapLatest cancels the flow for a newer
            // chip.
            if (FlowOps.emitAll(this, pager.flow, flow) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as FlowCollector
        val continuation = p3 as Continuation<Any?>
        // Each invocation builds its own instance, so concurrent chips never share collector
        // state.
        val serialFunctionDescriptor = TransactionsRecipientsFlowCollector(continuation, owner)
        serialFunctionDescriptor.flowCollector = collector
        serialFunctionDescriptor.value = p2
        return serialFunctionDescriptor.invokeSuspend(Unit)
    }
}
