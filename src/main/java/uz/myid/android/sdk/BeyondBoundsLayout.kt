/*
 * Asks the beyond-bounds layout found through ModifierLocalBeyondBoundsLayout to lay out content
 * in a focus direction and runs block in its scope. searchBeyondBounds first climbs the modifier
 * nodes and then the layout nodes to find the nearest ancestor FocusTargetNode, expanding
 * delegating nodes on the way. If that ancestor reads the same beyond-bounds layout, the call
 * returns null and leaves the work to it. Otherwise the focus direction is mapped to a layout
 * direction and passed, with block, to the layout call.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode

fun <T> FocusTargetNode.searchBeyondBounds(
    direction: FocusDirection,
    block: BeyondBoundsLayout.BeyondBoundsScope.() -> T?
): T? {
    // The walk reads node.parent and the layout tree, so an unattached node fails here with
    // IllegalStateException.
    check(node.isAttached) { "visitAncestors called on an unattached node" }

    // Walk up the ancestors to the nearest focus target; 0x400 is the focus-target kind bit.
    var current: Modifier.Node? = node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    var parentTarget: FocusTargetNode? = null
    // Each pass moves up one layout node; when the head's aggregate kind set lacks the bit, none
    // of that layout node's modifier nodes is examined.
    search@ while (layoutNode != null) {
        if (layoutNode.nodes.head.aggregateChildKindSet and 0x400 != 0) {
            while (current != null) {
                if (current.kindSet and 0x400 != 0) {
                    var candidate: Modifier.Node? = current
                    // Created only when a delegating node has more than one matching delegate; it
                    // holds candidates still to be checked.
                    var stack: MutableVector<Modifier.Node>? = null
                    while (candidate != null) {
                        if (candidate is FocusTargetNode) {
                            parentTarget = candidate
                            break@search
                        }
                        if (candidate.kindSet and 0x400 != 0 && candidate is DelegatingNode) {
                            var delegate = candidate.delegate
                            var count = 0
                            while (delegate != null) {
                                if (delegate.kindSet and 0x400 != 0) {
                                    // The first match becomes the next candidate; from the second
                                    // match on, that candidate and each further match are pushed,
                                    // so matches D1, D2 and D3 leave candidate null and the stack
                                    // holding D1, D2 and D3.
                                    count++
                                    if (count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = MutableVector(arrayOfNulls<Modifier.Node>(16))
                                        }
                                        if (candidate != null) {
                                            stack.add(candidate)
                                            candidate = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            // With exactly one match, the loop re-checks that delegate directly
                            // without using the stack.
                            if (count == 1) {
                                continue
                            }
                        }
                        // Otherwise the next candidate comes from the stack.
                        candidate = stack.pop()
                    }
                }
                current = current.parent
            }
        }
        layoutNode = layoutNode.parent
        // The scan restarts at the tail of the parent's modifier chain; above the root this is
        // null and the outer loop ends.
        current = layoutNode?.nodes?.tail
    }

    // Nothing to do when the nearest focus-target ancestor uses the same beyond-bounds layout.
    if (parentTarget != null &&
        with(parentTarget) { ModifierLocalBeyondBoundsLayout.current } == ModifierLocalBeyondBoundsLayout.current
    ) {
        return null
    }

    // With no beyond-bounds layout in scope there is nothing to extend, so the result is null.
    val beyondBoundsLayout = ModifierLocalBeyondBoundsLayout.current ?: return null

    // Only the six listed directions map to a layout direction; any other direction fails with
    // error.
    val layoutDirection = when (direction) {
        FocusDirection.Up -> BeyondBoundsLayout.LayoutDirection.Above
        FocusDirection.Down -> BeyondBoundsLayout.LayoutDirection.Below
        FocusDirection.Left -> BeyondBoundsLayout.LayoutDirection.Left
        FocusDirection.Right -> BeyondBoundsLayout.LayoutDirection.Right
        FocusDirection.Next -> BeyondBoundsLayout.LayoutDirection.After
        FocusDirection.Previous -> BeyondBoundsLayout.LayoutDirection.Before
        else -> error("Unsupported direction for beyond bounds layout")
    }

    // Whatever block returns from inside the layout call is returned unchanged.
    return beyondBoundsLayout.layout(layoutDirection, block)
}
