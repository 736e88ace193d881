/*
 * Bound suspend function reference that casts its receiver to ValueListener and hands each
 * RouteModel to accept. The generic cast is unchecked, so only a receiver that is not a
 * ValueListener fails.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ResultFunctionReference(arity: Int, receiver: Any?, owner: Class<out Any>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(
        arity = arity,
        receiver = receiver,
        owner = owner,
        name = name,
        signature = signature,
        flags = flags
    ), suspend (RouteModel) -> Unit {

    override suspend fun invoke(p1: RouteModel) {
        (this.receiver as ValueListener<RouteModel>).accept(p1)
    }
}
