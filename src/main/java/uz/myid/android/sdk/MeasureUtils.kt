/*
 * Lists a root node's children as measurables. For each child it picks the lookahead measurable
 * while the node is in a lookahead pass, and the regular one otherwise.
 */
package uz.myid.android.sdk

fun childrenLookingAheadNodes(scope: Measurable): ArrayList<Any> {
    val node = (scope as RootBinding).layoutNode
    val lookingAhead = isLookingAhead(node)
    val children = node.children
    val result = ArrayList<Any>(children.size)
    val size = children.size
    for (i in 0 until size) {
        val child = children[i]
        result.add(if (lookingAhead) child.lookaheadMeasurable else child.measurable)
    }
    return result
}

fun isLookingAhead(node: LayoutNode2): Boolean =
    when (node.layoutDelegate.layoutState) {
        LayoutNode2.LayoutState.LookaheadMeasuring,
        LayoutNode2.LayoutState.LookaheadLayingOut -> true

        LayoutNode2.LayoutState.Measuring,
        LayoutNode2.LayoutState.LayingOut -> false

        // An idle node follows the pass its parent is in.
        LayoutNode2.LayoutState.Idle -> {
            // Walking up from idle nodes throws IllegalArgumentException if it reaches an idle
            // node that has no parent.
            val parent = requireNotNull(node.parent) { "no parent for idle node" }
            isLookingAhead(parent)
        }
    }
