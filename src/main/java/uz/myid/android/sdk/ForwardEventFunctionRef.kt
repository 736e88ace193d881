/*
 * Bound suspend function reference that forwards each InstallmentAddCardState to accept2 on its
 * receiver. The receiver is cast to ValueListener, so it must be one.
 */
package uz.myid.android.sdk

class ForwardEventFunctionRef(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : BoundFunctionRef(arity, boundReceiver, ownerClass, name, signature, flags),
    suspend (InstallmentAddCardState) -> Unit {

    override suspend fun invoke(p1: InstallmentAddCardState) {
        val listener = boundReceiver as ValueListener<Any>
        listener.accept2(p1)
    }
}
