/*
 * A coroutine that collects flow only while the owner's lifecycle is at least state, handing each
 * emitted value to a StateCollector bound to fragment. invokeSuspend is a two-step state machine
 * on label: 0 starts the collection, and 1 means the coroutine resumed after collect suspended, so
 * it only rethrows a failure.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

@DebugMetadata(
    c = "uz.gallenex.feature.qrpayment.main.QrPaymentMainFragment\$onCreate\$\$inlined\$bindTo\$default\$1",
    f = "QrPaymentMainFragment.kt",
    l = [23],
    m = "invokeSuspend"
)
class StateCollectEffect(
    val flow: Flow<*>,
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    continuation: Continuation<*>?,
    val fragment: QrPaymentMainFragment,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run and 1 once collect has been entered; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies flow, owner, state and fragment into a new instance whose label starts at 0, so
        // every launch collects from the start.
        return StateCollectEffect(this.flow, this.owner, this.state, completion, fragment)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope?, completion as Continuation<*>) as StateCollectEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            // собираем события, пока жизненный цикл не ниже заданного состояния
            val lifecycle = owner.lifecycle
            val lifecycleFlow = LifecycleFlows.flowWithLifecycle(flow, lifecycle, state)
            val collector = StateCollector(null, fragment)
            // Set before collect so that, if collect suspends, the later resume takes the label 1
            // branch instead of starting a second collection.
            this.label = 1
            val option = CollectorOption.instance
            var collected = lifecycleFlow.collect(FlowCollectors.LambdaCollector(collector, option), this)
            if (collected !== suspended) {
                collected = Unit
            }
            // COROUTINE_SUSPENDED goes back to the caller while collect is parked; if collect
            // finished at once, Unit is returned below.
            if ((if (collected !== suspended) Unit else collected) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
