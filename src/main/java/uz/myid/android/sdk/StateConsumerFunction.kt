/*
 * Function reference that forwards each BalanceState to its receiver's onStateChanged and returns
 * Unit. The continuation argument is ignored.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class StateConsumerFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    ), Function2<BalanceState?, Continuation<*>?, Any?> {
    /**
     * The receiver must be a StateObserver, or the cast throws ClassCastException.
     */
    override fun invoke(p1: BalanceState?, p2: Continuation<*>?): Any? {
        (this.receiver as StateObserver).onStateChanged(p1)
        return Unit
    }
}
