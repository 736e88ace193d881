/*
 * A function reference that passes the undelivered value and coroutine context to
 * SdkHelpers.deliverUndelivered, together with the receiver's handler. The Throwable argument goes
 * unused.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl

class ErrorCallbackReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    TripleArgCallback<Throwable, Any?, CoroutineContext, Unit> {
    override fun invoke(p1: Throwable, p2: Any?, p3: CoroutineContext) {
        // Throws unless the receiver is a ContainerProvider with a non-null handler.
        val handler = (receiver as ContainerProvider).undeliveredHandler!!
        SdkHelpers.deliverUndelivered(handler, p2, p3)
    }

}
