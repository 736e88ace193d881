/*
 * Lookahead-pass placeable that takes its density, direction, state and scale from a LayoutWrapper
 * and finds its parent and child through that wrapper's neighbours. measureResult throws until
 * applyMeasuredResult stores a result, so placement needs one unless both skip flags are set.
 * placeAt records the position, notifies on change, publishes the result, then places children.
 */
package uz.myid.android.sdk

import androidx.compose.ui.layout.LayoutCoordinates

abstract class LookaheadLayoutNode(val layoutNode: LayoutWrapper) : MeasuredPlaceable(), ClockProvider {
    override fun layoutData(): Any? = layoutNode.layoutData()

    override fun ownerState(): BottomSheetState = layoutNode.state

    override fun gate(): LayoutCoordinates = lookaheadDelegate

    /**
     * Packed x/y offset from the parent, compared and summed through PackedPoint.
     */
    var position: Long = 0L
    /**
     * Null until applyMeasuredResult stores a result, and hasMeasureResult reports this.
     */
    var measuredResult: CanvasMeasure? = null

    override fun isLookahead(): Boolean = true

    override fun scaleFactor(): Float = layoutNode.scaleFactor()

    override fun parentPlaceable(): MeasuredPlaceable? = layoutNode.parentWrapper?.lookaheadNode()

    override fun childPlaceable(): MeasuredPlaceable? = layoutNode.childWrapper?.lookaheadNode()

    override fun measureResult(): CanvasMeasure =
        measuredResult
            ?: throw IllegalStateException("LookaheadDelegate has not been measured yet when measureResult is requested.")

    open fun placeChildren() {
        measureResult().place()
    }

    override fun placeAtCurrentPosition() {
        placeAt(position, 0f, null)
    }

    /**
     * zIndex and layerBlock are ignored, so only the position is recorded before the children are
     * placed.
     */
    final override fun placeAt(position: Long, zIndex: Float, layerBlock: (LayerScope.() -> Unit)?) {
        updatePosition(position)
        if (skipPlacement) return
        placeChildren()
    }

    override fun getDensity(): Float = layoutNode.density

    override fun getLayoutDirection(): TextDirection3 = layoutNode.state.layoutDirection

    override fun currentPosition(): Long = position

    val lookaheadDelegate: NodeGate = NodeGate(this)
    val alignmentLinesCache: LinkedHashMap<Any?, Any> = LinkedHashMap<Any?, Any>()
    var alignmentLines: LinkedHashMap<Any?, Any>? = null

    /**
     * Listeners are told of a move only when the packed position differs, but the result is
     * published on every call unless skipResultCapture is set.
     */
    fun updatePosition(newPosition: Long) {
        if (!PackedPoint.isEqual(position, newPosition)) {
            position = newPosition
            layoutNode.state.delegate.lookaheadMeasurer?.onPositionChanged()
            MeasuredPlaceable.notifyPositionChanged(layoutNode)
        }
        if (!skipResultCapture) {
            publishResult(PlaceableResult(measureResult(), this))
        }
    }

    override fun hasMeasureResult(): Boolean = measuredResult != null

    /**
     * Adds positions from this node up to, but not including, ancestor, and with
     * includeMotionFrameOfAncestor shallow-placing nodes add nothing. For example, this node at
     * (10,5) under a parent at (3,3), with the grandparent as ancestor, gives (13,8). The ancestor
     * must lie on the parent chain, or the !! walk fails at the root.
     */
    fun sumPositionTo(ancestor: LookaheadLayoutNode, includeMotionFrameOfAncestor: Boolean): Long {
        var node = this
        var offset = 0L
        while (node != ancestor) {
            if (!node.isShallowPlacing || !includeMotionFrameOfAncestor) {
                offset = PackedPoint.plus(offset, node.position)
            }
            node = node.layoutNode.parentWrapper!!.lookaheadNode()!!
        }
        return offset
    }

    companion object {
        // Stores the new measure result, updating the size and the cached alignment lines when they change.
        fun applyMeasuredResult(qb: LookaheadLayoutNode, k: CanvasMeasure?) {
            // The size is packed from width and height, and a null result gives size 0.
            if (k != null) {
                qb.applySize(SdkUtils2.combineInts(k.width, k.height))
            } else {
                qb.applySize(0L)
            }

            if (qb.measuredResult != k) {
                if (k != null) {
                    val oldAlignmentLines = qb.alignmentLines
                    // There is nothing to update when the old and new alignment-line maps are both
                    // empty.
                    if ((oldAlignmentLines != null && oldAlignmentLines.isNotEmpty()) ||
                        k.countsByKey.isNotEmpty()
                    ) {
                        // When the lines differ, the measurer's alignments are marked dirty and
                        // the new lines are copied into a reused map.
                        if (k.countsByKey != qb.alignmentLines) {
                            val measurer = qb.layoutNode.state.delegate.lookaheadMeasurer!!
                            measurer.alignments.markDirty()
                            val alignmentLines = qb.alignmentLines
                                ?: LinkedHashMap<Any?, Any>()
                                    .also { qb.alignmentLines = it }
                            alignmentLines.clear()
                            alignmentLines.putAll(k.countsByKey)
                        }
                    }
                }
            }
            // This is stored last and unconditionally, so passing the same result again only
            // reapplies the size.
            qb.measuredResult = k
        }
    }
}
