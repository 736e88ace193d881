/*
 * Runs the node's click callback if one is set, and always returns true.
 */
package uz.myid.android.sdk

class DismissCallbackInvoker(private val node: ClickableNode) : Function0<Any> {
    override fun invoke(): Any {
        node.onClick?.invoke()
        return true
    }
}
