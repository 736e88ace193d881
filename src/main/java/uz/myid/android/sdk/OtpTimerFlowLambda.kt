/*
 * A suspending three-argument lambda that runs one flat-map-latest step of the OTP timer by
 * switching the collector over to a countdown flow. It is a small state machine: state 0 starts
 * the emission, and state 1 resumes after it.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.coroutines.Continuation

@DebugMetadata(c = "uz.gallenex.feature.base.otp.confirmation.store.executor.OtpTimerExecutor\$executeIntent\$\$inlined\$flatMapLatest\$1", f = "OtpTimerExecutor.kt", l = [189], m = "invokeSuspend")
class OtpTimerFlowLambda(
    wb: Continuation?,
    val executor: OtpTimerExecutor
) : AbstractSuspendLambda(3, wb), ContentFunction<FlowCollector<Any?>, Any?, Continuation, Any?> {
    var state: Int = 0
    var scope: FlowCollector<Any?>? = null
    var value: Any? = null

    /**
     * Each call creates a new instance, so concurrent invocations never share state, scope or
     * value.
     */
    override fun invoke(ps: FlowCollector<Any?>, ctx: Any?, p3: Continuation): Any? {
        val lambda = OtpTimerFlowLambda(p3, executor)
        lambda.scope = ps
        lambda.value = ctx
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any): Any? {
        val d = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                ResultKt.throwOnFailure(o)
                val b = this.scope
                // The start count is read from the store's current state, not from the value
                // passed in.
                val state = this.value as OtpTimerStore.State?
                val j = executor.store.state.timerSeconds
                // ticks every second until the timer runs out
                val kk = CountdownTicker(j, 1000L, null)
                val lb = Deferred(kk)
                // The state is set to 1 before emitting, so a resumed suspension lands in the
                // branch that only checks the result.
                this.state = 1
                if (FlowHelper.emitAll(this, lb, b) === d) {
                    return d
                }
            }

            1 -> ResultKt.throwOnFailure(o)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
