package uz.myid.android.sdk

class ForwardEventFunctionRef(
    arity: Int,
    boundReceiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceBase2(arity, boundReceiver, ownerClass, name, signature, flags),
    suspend (ButtonModel) -> Unit {

    override suspend fun invoke(p1: ButtonModel) {
        // The bound receiver must be a ValueListener, or this cast throws.
        val listener = boundReceiver as ValueListener
        listener.accept2(p1)
    }
}
