/*
 * A two-argument function that casts a_4 to ModelObserver and calls refresh with the first
 * argument.
 */
package uz.myid.android.sdk

class StateHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : Ne(arity, receiver, owner, name, signature, flags), Function2<ObservedModel, WB0, Unit> {
    override fun invoke(p1: ObservedModel, p2: WB0) {
        (a_4 as ModelObserver).refresh(p1)
    }
}
