/*
 * A function reference that passes each navigation result to a MicroloanAutoPaymentFragment's
 * handleResult.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

internal class EventDispatchFunction(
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
    ), (NavResult) -> Unit {
    /**
     * The receiver is cast on every call, so an instance built with any other receiver throws
     * ClassCastException when invoked.
     */
    override fun invoke(p0: NavResult) {
        (receiver as MicroloanAutoPaymentFragment).handleResult(p0)
    }
}
