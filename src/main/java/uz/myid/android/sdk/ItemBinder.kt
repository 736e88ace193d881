/*
 * Adds the listener node to the owner's listener list and returns a ListenerRegistration for that
 * owner and node.
 */
package uz.myid.android.sdk

class ItemBinder(
    private val owner: ComposeState<Any>,
    private val node: ComposeState<Any>.Listener<Any, Any>
) : Lambda(1), (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? {
        val holder = scope as EmptyHolder6
        owner.listeners.add(node)
        return ListenerRegistration(owner, node)
    }
}
