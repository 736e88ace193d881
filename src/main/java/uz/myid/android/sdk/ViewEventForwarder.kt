/*
 * Adapts a bound function reference so that each QuickActionEvent is passed to the accept method
 * of the bound QuickActionsStore.
 */
package uz.myid.android.sdk

class ViewEventForwarder(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags),
    (QuickActionEvent) -> Unit {
    override fun invoke(event: QuickActionEvent) {
        (receiver as QuickActionsStore).accept(event)
    }
}
