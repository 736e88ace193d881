package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference that forwards a route item to the receiving listener.
class ResultCallback(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), suspend (RouteItem) -> Unit {
    public override suspend fun invoke(item: RouteItem) {
        // The bound receiver must be a ValueListener of route items; any other receiver fails this
        // cast with a ClassCastException.
        val listener = receiver as ValueListener<RouteItem>
        val unusedIndex = CheckoutWalkingTicketFragment.UNUSED_INDEX
        listener.accept2(item)
    }
}
