package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PrecheckStateHandler :
    FunctionReferenceImpl, Function2<InfoState, Continuation<*>, Any?> {
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(arity, receiver, owner, name, signature, flags)

    /**
     * Forwards the state to the receiver; the continuation is not used.
     */
    override fun invoke(state: InfoState, continuation: Continuation<*>): Any? {
        (this.receiver as StateObserver).render(state)
        return Unit
    }
}
