/*
 * A suspend function reference that passes each InstallmentTermsState to its receiver; the cast
 * throws unless the receiver is a TermsStateConsumer.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.AdaptedFunctionReference

class StateFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), suspend (InstallmentTermsState) -> Unit {
    override suspend fun invoke(p1: InstallmentTermsState) {
        (receiver as TermsStateConsumer).accept(p1)
    }
}
