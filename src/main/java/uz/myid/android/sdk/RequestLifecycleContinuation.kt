/*
 * Adapts a three-argument interceptor block into a resumable pipeline step. On each call, call
 * creates a new receiver bound to the PipelineContext and runs invokeSuspend. The block gets the
 * pipeline subject, a proceed function and this continuation. RequestLifecycleContinuation wraps
 * PipelineContext.proceed as that function and maps a finished proceed to Unit.
 */
package uz.myid.android.sdk

@CoroutineDebugInfo(
    c = "io.ktor.client.plugins.SetupRequestContext\$install\$1",
    f = "HttpRequestLifecycle.kt",
    l = [40],
    m = "invokeSuspend"
)
class RequestLifecycleReceiverForInterceptor(
    handler: TripleArgCallback<in RequestBuilder, in Function1<CoroutineContinuation<in Unit>, Any?>, in CoroutineContinuation<in Unit>, out Any?>,
    completion: CoroutineContinuation<in RequestLifecycleReceiverForInterceptor>
) : SuspendLambdaBase(3, completion as CoroutineContinuation<Any?>), TripleArgCallback<Any?, Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    var pipelineContext: PipelineContext? = null

    @JvmField
    val interceptorBlock =
        handler as TripleArgCallback<RequestBuilder, Function1<CoroutineContinuation<in Unit>, Any?>, CoroutineContinuation<in Unit>, Any?>

    /**
     * Label 0 is the first run and label 1 is a resumption, which only rethrows a failed result
     * and returns Unit. Any other label means resume was called before invoke.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val currentLabel = this.label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // pipelineContext is set by call before invokeSuspend runs, so the not-null assertion
            // holds only on that path.
            val pipelineContext2 = this.pipelineContext!!
            val subject = pipelineContext2.subject
            val proceed = RequestLifecycleContinuation(
                1,
                pipelineContext2,
                PipelineContext::class.java,
                "proceed",
                "proceed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                8
            )
            // label is set before the block runs, so a resumption after suspension takes the label
            // 1 branch instead of starting over.
            this.label = 1
            if ((this.interceptorBlock as TripleArgCallback<Any?, Any?, Any?, Any?>).call(subject, proceed, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * The second argument is ignored, because proceed is rebuilt from the context.
     */
    override fun call(p1: Any?, p2: Any?, p3: Any?): Any? {
        val context = p1 as PipelineContext
        val continuation = p3 as CoroutineContinuation<in RequestLifecycleReceiverForInterceptor>
        val interceptor = RequestLifecycleReceiverForInterceptor(this.interceptorBlock, continuation)
        interceptor.pipelineContext = context
        return interceptor.invokeSuspend(Unit)
    }
}

class RequestLifecycleContinuation(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : AdaptedReferenceBase(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * A completed proceed becomes Unit, and only the suspension marker is passed through
     * unchanged.
     */
    override fun invoke(p1: Any?): Any? {
        val continuation = p1 as CoroutineContinuation<Any?>
        val result = (receiver as PipelineContext).proceed(continuation)
        return if (result !== CoroutineState.COROUTINE_SUSPENDED) Unit else result
    }
}
