/*
 * Suspend lambda that applies a reducer to a container's state flow. invoke builds a fresh
 * instance that holds the reducer and runs its body at once. The body reads the current state,
 * computes the reduced value and stores it with compare-and-set. An update that races with another
 * one is therefore retried instead of overwriting the other update.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

@DebugMetadata(c = "org.orbitmvi.orbit.internal.RealContainer\$pluginContext\$3", f = "RealContainer.kt", l = [], m = "invokeSuspend")
internal class StateUpdateContinuation(
    val container: RealContainer<Any, Any>,
    completion: Continuation<in StateUpdateContinuation>?
) :
    AbstractSuspendLambda(2, completion as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    var transform: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val i = StateUpdateContinuation(
            container,
            completion as Continuation<in StateUpdateContinuation>
        )
        // Each call gets its own instance, so concurrent calls never share a transform.
        i.transform = value
        return i as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(
            p1 as Function1<*, *>,
            p2 as Continuation<*>
        ) as StateUpdateContinuation).invokeSuspend(
            Unit
        )
    }

    override fun invokeSuspend(result: Any): Any? {
        // A failed resume result is thrown before the state is touched.
        ResultKt.throwIfFailure(result)
        val reducer = transform as Function1<Any, Any>
        val mutableStateFlow: MutableStateFlow<Any> = container.stateFlow
        // Retries until the reduced state is stored without a concurrent change in between.
        while (true) {
            val value = mutableStateFlow.value
            // The reducer runs again on every retry, so any side effects in it may repeat.
            if (mutableStateFlow.compareAndSet(value, reducer.invoke(value))) {
                return Unit
            }
        }
    }
}
