/*
 * A function reference whose invocation forwards the event to its bound receiver's accept method.
 * The receiver must be a PdfEventHandler, or the cast throws.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class PdfEventDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    methodName: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, methodName, signature, flags), (PdfEvent) -> Any? {

    override fun invoke(event: PdfEvent) {
        (receiver as PdfEventHandler).accept(event)
    }
}
