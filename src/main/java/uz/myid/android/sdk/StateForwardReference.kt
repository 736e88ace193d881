/*
 * Bound function reference whose receiver must be a StateConsumer. Invoking it hands the
 * ScreenState to accept and returns Unit at once without suspending.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation

class StateForwardReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedReference(arity, receiver, owner, name, signature, flags),
    Function2<ScreenState, Continuation<Unit>, Any?> {

    override fun invoke(state: ScreenState, continuation: Continuation<Unit>): Any? {
        val consumer = boundReceiver as StateConsumer
        consumer.accept(state)
        return Unit
    }
}
