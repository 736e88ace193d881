/*
 * Function-reference adapter that passes each TransferringState to its receiver's render method
 * and returns Unit.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferringState as TransferringModel

class TransferringStateHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<TransferringModel, Continuation<Unit>, Any?> {
    /**
     * The receiver must be a ModelObserver, otherwise the cast throws ClassCastException. The call
     * completes without suspending.
     */
    override fun invoke(model: TransferringModel, continuation: Continuation<Unit>): Any? {
        (this.receiver as ModelObserver).render(model)
        return Unit
    }
}
