/*
 * A function reference that forwards each TransferState3, including null, to its bound receiver
 * cast to ModelObserver. It then returns Unit without suspending, leaving the continuation
 * untouched.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiversPresenterAction(
    i: Int,
    o: Any?,
    c: Class<*>,
    s: String,
    s1: String,
    i1: Int
): FunctionReferenceImpl(i, o, c, s, s1, i1), Function2<TransferState3?, Continuation<out Any?>?, Any?> {
    override fun invoke(p1: TransferState3?, p2: Continuation<out Any?>?): Any? {
        val receiver: ModelObserver<TransferState3?> = receiver as ModelObserver<TransferState3?>
        receiver.accept(p1)
        return Unit
    }
}
