/*
 * Suspend callback that hands each WaitingState to render on its bound receiver; that receiver
 * must be a ModelObserver, or the cast throws.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class FunctionReferenceAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), suspend (WaitingState) -> Any? {
    override suspend fun invoke(state: WaitingState) {
        (receiver as ModelObserver).render(state)
    }
}
