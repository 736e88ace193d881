/*
 * Coroutine that collects a flow only while the owner's lifecycle is at least minState and passes
 * each value to a HandleStateCoroutine bound to the fragment. It is a hand-written state machine:
 * label 0 starts the collection, and label 1 is where a resume after suspension lands.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class ObserveStateCoroutine(
    private val flow: Flow,
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    completion: Continuation<*>?,
    private val fragment: UserDataFormFragment,
) : SuspendLambda(
    arity = 2,
    completion = completion
), Function2<Any?, Any?, Any?> {

    /**
     * Resume label: 0 before collection starts and 1 after collect has been called. Any other
     * value makes invokeSuspend throw.
     */
    private var state = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ObserveStateCoroutine(
            flow,
            owner,
            minState,
            completion,
            fragment
        ) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, value: Any?): Any? {
        // p1 must be a CoroutineScope, and the new instance always begins at label 0.
        return (create(p1 as CoroutineScope, value as Continuation<*>) as ObserveStateCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        val fv = CoroutineSingletons.COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val lifeCycle = owner.lifecycle
                // flowWithLifecycle stops delivery when the lifecycle drops below minState and
                // restarts collection when it rises back.
                val collector = flow.flowWithLifecycle(lifeCycle, minState)
                val consumer = HandleStateCoroutine(null, fragment)
                // The label is set before collect so that a resume after suspension enters branch
                // 1 and does not start a second collection.
                state = 1
                val fvmT = collector.collect(
                    FlowCollectorAdapter(
                        consumer,
                        NoOpFlowCollector.instance
                    ),
                    this@ObserveStateCoroutine
                )
                // If collect returned without suspending, the coroutine has finished. Otherwise
                // the suspension marker is passed up, and the later resume only checks the result
                // for failure.
                if (fvmT !== fv) return Unit
                return fv
            }

            1 -> {
                ResultKt.throwOnFailure(result)
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
