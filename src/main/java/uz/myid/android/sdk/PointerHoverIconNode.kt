/*
 * Modifier node that sets the pointer hover icon through the PointerIconService read from
 * composition locals. On the Main pass, input type 4 marks the node pressed and then applies an
 * icon unless a pressed descendant vetoes it. Input type 5 clears the pressed flag and passes the
 * icon to an ancestor node or sets it to null. Detach, cancel, reset and removal all lead to the
 * same exit path.
 */
package uz.myid.android.sdk

class PointerHoverIconNode(
    var icon: DefaultHolder,
    var overrideDescendants: Boolean
) : androidx.compose.ui.d.c(), StateHolder12, PointerHoverIconProvider,
    ObserverNode {

    val nodeName = "androidx.compose.ui.input.pointer.PointerHoverIcon"

    var pressed = false

    /**
     * Takes the icon of the ancestor that AncestorIconFinder stores in the ref, or this node's own
     * icon if none is found. Nothing is set when no service is in scope.
     */
    fun updateIcon() {
        val ancestorRef = MutableRef<Any?>()
        traverseAncestors(this, AncestorIconFinder(ancestorRef))
        val ancestor = ancestorRef.element as PointerHoverIconNode?
        val iconToSet = ancestor?.icon ?: icon
        val service = NodeLocalProvider.currentValueOf(this, CompositionLocals.LocalPointerIconService) as PointerIconService?
        service?.setIcon(iconToSet)
    }

    fun onPointerEnter() {
        // inBounds starts true and only ResultEdge can clear it, so with overrideDescendants set
        // the icon is always applied.
        val inBounds = BooleanRef()
        inBounds.element = true
        // A pressed descendant keeps its own icon unless this node overrides descendants
        if (!overrideDescendants) {
            traverseDescendants(this, ResultEdge(
                    inBounds
                ) )
        }
        if (inBounds.element) {
            updateIcon()
        }
    }

    fun onPointerExit() {
        // Only a pressed node goes on. A second exit returns early, so the repeated calls from
        // lifecycle callbacks do nothing after the first.
        if (pressed) {
            pressed = false
        } else {
            return
        }
        if (w) {
            // Let an ancestor found by the traversal set its icon, otherwise clear the icon
            val ancestorRef = MutableRef<Any?>()
            traverseAncestors(this, SignalKitKt(ancestorRef))
            val localNode = ancestorRef.element as PointerHoverIconNode?
            val result: Unit? = if (localNode != null) {
                localNode.updateIcon()
                Unit
            } else {
                null
            }
            // result is null exactly when the traversal found no ancestor node.
            if (result == null) {
                val service = NodeLocalProvider.currentValueOf(this, CompositionLocals.LocalPointerIconService) as PointerIconService?
                service?.setIcon(null)
            }
        }
    }

    override fun getState(): Any {
        return nodeName
    }

    override fun onPointerEvent(pointerEvent: PointerEventState, pass: ScreenStage, bounds: Long) {

        // Only the Main pass is acted on. Events on other passes fall through unhandled.
        if (pass == ScreenStage.Main) {
            if (AppUtils.intsEqual(pointerEvent.pointerInputType, 4)) {
                pressed = true
                onPointerEnter()
            } else if (AppUtils.intsEqual(pointerEvent.pointerInputType, 5)) {
                onPointerExit()
            }
        }
    }

    override fun onCancelPointerInput() {
    }

    override fun onDetach() {
        onPointerExit()
    }

    override fun onCancel() {
        onDetach()
    }

    override fun onReset() {
        onPointerExit()
    }

    override fun onRemoved() {
        onDetach()
    }

    override fun interceptOutOfBoundsChildEvents(): Boolean {
        return false
    }

    /**
     * Descendant visitor: the first pressed node found clears inBounds and stops the traversal,
     * which blocks the caller's icon update.
     */
    class ResultEdge(val inBounds: BooleanRef) :
        Lambda(1), Function1<Any?, Any?> {
        override fun invoke(node: Any?): Any? {
            val result: TraversalResult
            if ((node as PointerHoverIconNode).pressed) {
                inBounds.element = false
                result = TraversalResult.CancelTraversal
            } else {
                result = TraversalResult.ContinueTraversal
            }
            return result
        }
    }
}
