/*
 * A function reference that, when invoked, casts its bound receiver to FlagHolder and updates its
 * flag to false; any other receiver type makes the cast throw.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class ClearFlagFunction (
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function0<Unit> {
    override fun invoke() {
        (receiver as FlagHolder).flag.update(false)
    }

}
