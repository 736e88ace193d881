/*
 * A function reference used as a suspend function of CardsState: each call casts the bound
 * receiver to ModelObserver and renders the state.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class EventFunctionAdapter(arity: Int, owner: Any, cl: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, cl, name, signature, flags), suspend (CardsState) -> Any? {
    override suspend fun invoke(state: CardsState) {
        val observer = receiver as ModelObserver
        observer.render(state)
    }
}
