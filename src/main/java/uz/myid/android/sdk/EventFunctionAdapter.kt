package uz.myid.android.sdk

class EventFunctionAdapter(arity: Int, owner: Any, cl: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceBase2(arity, owner, cl, name, signature, flags), Function2<CardsState, ContinuationHandle, Unit> {
    override fun invoke(state: CardsState, continuation: ContinuationHandle) {
        // The receiver must be a ModelObserver or this cast throws; the continuation is never
        // used.
        val observer = receiver as ModelObserver
        observer.onStateChanged(state)
    }
}
