/*
 * Shared helpers for Compose modifier nodes: a check on whether the owning layout node's tail node
 * is active, plus reusable actions that remeasure a node, mark it invalidated and request a
 * redraw, or read a local's default.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

object ModifierNodes {

    // True once the tail node of the owning layout node has run its attach.
    fun isTailAttached(node: Modifier.Node) =
        (NodeLookup.requireLayoutNode(node).nodeChain.tail as TailNode).isActive

    val REMEASURE_ACTION: Function1<Modifier.Node, Unit> = object : Function1<Modifier.Node, Unit> {
        override fun invoke(node: Modifier.Node) {
            node.remeasure()
        }
    }

    val INVALIDATE_ACTION: Function1<Modifier.Node, Unit> = object : Function1<Modifier.Node, Unit> {
        override fun invoke(node: Modifier.Node) {
            // The node is flagged before DrawInvalidation is asked to redraw it.
            node.invalidated = true
            DrawInvalidation.invalidate(node)
        }
    }

    /**
     * Ignores any provided value and returns the key's default factory result, calling the factory
     * anew on every read.
     */
    val INVOKE_ACTION: LocalReadScope = object : LocalReadScope {
        override fun readCurrent(key: LocalKey): Any? {
            return key.defaultFactory.invoke()
        }
    }
}
