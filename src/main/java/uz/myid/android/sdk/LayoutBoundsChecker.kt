/*
 * Tests whether a root-space position lies inside a node's measured layout box. It returns false
 * when either the node or its inner coordinator is detached.
 */
package uz.myid.android.sdk

internal object LayoutBoundsChecker {

    @JvmStatic
    fun isOffsetInsideBounds(ea: CompositeApi, paddedPosition: Long): Boolean {
        val bounds = ea.node
        if (bounds.isAttached) {
            val owner = LayoutNodeLookup.requireLayoutNode(ea).nodes.innerCoordinator
            if (owner.tail.isAttached) {

                // Packed size: width in the high 32 bits, height in the low 32 bits.
                val pane = owner.measuredSize
                val paneOffset = owner.localToRoot(0L)

                val paneX = Offset.x(paneOffset)
                val paneY = Offset.y(paneOffset)

                // The box's far corner is the root offset plus the size: an offset of (10,20) with
                // size 100x50 ends at (110,70).
                val endX = paneX + (pane shr 32).toInt()
                val endY = paneY + (pane and 0xffffffffL).toInt()

                val paddedOffsetX = Offset.x(paddedPosition)
                val paddedOffsetY = Offset.y(paddedPosition)

                // Edges are inclusive, so a point on the right or bottom edge counts as inside.
                return paneX <= paddedOffsetX && paddedOffsetX <= endX && paneY <= paddedOffsetY && paddedOffsetY <= endY
            }
        }
        return false
    }
}
