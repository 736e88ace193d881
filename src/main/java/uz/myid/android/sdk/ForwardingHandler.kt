/*
 * Function reference that drops the context and passes the model to the receiver's onModel; a
 * receiver that is not a ModelObserver makes the cast throw.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ForwardingHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<ObservedModel, ObserverContext, Unit> {
    override fun invoke(model: ObservedModel, context: ObserverContext) {
        (receiver as ModelObserver).onModel(model)
    }
}
