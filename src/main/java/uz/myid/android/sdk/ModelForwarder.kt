/*
 * A function reference that forwards each TransferState to the receiver's onModelChanged, after
 * casting the receiver to ModelObserver; the continuation argument is not used.
 */
package uz.myid.android.sdk

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class ModelForwarder(i: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, i2: Int) :
    FunctionReferenceImpl(i, receiver, owner, name, signature, i2),
    Function2<TransferState, Continuation<*>, Any?> {

    override fun invoke(state: TransferState, continuation: Continuation<*>) {
        (receiver as ModelObserver).onModelChanged(state)
    }
}
