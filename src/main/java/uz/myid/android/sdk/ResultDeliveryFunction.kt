/*
 * Function reference taking an error, a result and a coroutine context, which hands the receiver's
 * onUndelivered handler and the unwrapped result to deliverUndelivered.
 */
package uz.myid.android.sdk

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl

class ResultDeliveryFunction(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Throwable?, DeliveryResult, CoroutineContext) -> Unit {
    override fun invoke(error: Throwable?, result: DeliveryResult, context: CoroutineContext) {
        // The error argument is ignored. A null handler or a null unwrapped value throws
        // NullPointerException before delivery.
        deliverUndelivered((receiver as ContainerProvider).onUndelivered ?: throw NullPointerException(), result.unwrapValue() ?: throw NullPointerException(), context)
    }
}
