/*
 * Function reference whose invoke casts its first argument to PaymentState, passes it to the
 * receiver's onStateChanged, and ignores the second argument.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class StateObserverReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any> {
    override fun invoke(state: Any?, continuation: Any?): Any {
        val paymentState = state as PaymentState
        // A null receiver, or one that is not a StateObserver, makes this cast throw.
        val observer = receiver as StateObserver
        observer.onStateChanged(paymentState)
        return Unit
    }
}
