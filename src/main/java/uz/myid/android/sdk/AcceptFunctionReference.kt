/*
 * Turns a bound reference into a ScannerEvent handler: invoke casts the stored receiver to
 * ActionProcessor2 and passes the event to its accept.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

class AcceptFunctionReference(
    num: Int,
    obj: Any?,
    jClass: Class<*>,
    str: String,
    str2: String,
    num2: Int
) : FunctionReferenceImpl(num, obj, jClass, str, str2, num2),
    Function1<ScannerEvent, Any?> {

    override fun invoke(event: ScannerEvent) {
        (receiver as ActionProcessor2).accept(event)
    }
}
