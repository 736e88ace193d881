package uz.myid.android.sdk

class FunctionReferenceAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase2(arity, receiver, owner, name, signature, flags), (WaitingState, Continuation2<*>) -> Unit {
    /**
     * The continuation is ignored; the call only forwards the state to the receiver, which must be
     * a ModelObserver.
     */
    override fun invoke(state: WaitingState, continuation: Continuation2<*>) {
        (receiver as ModelObserver).observe(state)
    }
}
